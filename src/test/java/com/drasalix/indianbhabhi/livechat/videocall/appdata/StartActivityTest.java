/*
 * Robolectric test that starts the app the way a launcher does, twice in one test, and checks
 * where it routes each time. The first launch must open the profile form and a later launch must
 * open the home screen, so state kept by the first launch decides the second. launch() resolves
 * the launcher intent from the package manager and expects StartActivity to finish itself after
 * handing off.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void firstLaunchOpensTheProfileFormAndLaterOnesOpenHome() {
        launch();
        // On first launch the form must open without isEdit. The main screen's profile entries
        // pass true instead.
        assertFalse(Screens.openNext(GetInfoActivity.class).getIntent().getBooleanExtra("isEdit", false));
        launch();
        Screens.openNext(HomeActivity.class);
    }

    /** Starts the activity that the manifest names MAIN/LAUNCHER, as the launcher does. */
    private static void launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's MAIN/LAUNCHER entry moves to another activity.
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        // StartActivity only routes, so it must already be finishing once it has started the next
        // screen.
        assertTrue(Screens.open(StartActivity.class, launcher).isFinishing());
    }
}
