/*
 * Static helpers built on Robolectric's record of started Intents: next and click take one Intent
 * off it and check it, and openNext and open build and set up the named activity from that Intent,
 * so a test moves through screens as the app launches them.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Follows the app from screen to screen as the system would: through the Intents it starts.
 */
final class Screens {
    private Screens() {
    }

    /** The Intent that the app started last, taken off the list; null when it started none. */
    static Intent nextStarted() {
        // Each call consumes one entry, so a second call for the same start returns null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The Intent that the app started last, which must name the given screen. */
    static Intent next(Class<? extends Activity> screen) {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        // Only the class name is compared, not extras or flags.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that the app started last, which must be the given one. */
    static <T extends Activity> T openNext(Class<T> screen) {
        return open(screen, next(screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the screen is ready to be
        // clicked.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks a view of the screen and returns the Intent that the click started. */
    static Intent click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        Intent intent = nextStarted();
        assertNotNull("the click started nothing", intent);
        return intent;
    }
}
