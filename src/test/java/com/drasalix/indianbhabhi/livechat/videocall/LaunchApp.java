/*
 * Each screen is built through create, start and resume; if it finished itself meanwhile, the
 * Intent it started is followed to the next screen. The loop stops at the first screen still open,
 * or at one that finished without starting another, and the visible view tree of that screen is
 * printed as text.
 */
package com.drasalix.indianbhabhi.livechat.videocall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, as a launcher would: opens the activity that
 * the manifest names MAIN/LAUNCHER, follows the screens it opens, and prints the one it reaches.
 * Not a test: run it with `mvn -B test -Dtest=LaunchApp` (README).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen;
        do {
            // The class is loaded by the name the Intent carries, so it must be an Activity on the
            // test class path.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Takes the latest started Intent off Robolectric's list; null ends the walk.
            intent = shadowOf(app).getNextStartedActivity();
        } while (screen.isFinishing() && intent != null);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A text view prints its text, or its hint in brackets when the text is empty; only a view
        // group with neither is descended into.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  [" + ((TextView) view).getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
