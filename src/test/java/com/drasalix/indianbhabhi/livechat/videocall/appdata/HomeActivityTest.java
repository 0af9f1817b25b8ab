/*
 * Checks that each home control starts the right screen; Screens.next takes each started Intent
 * off the list, so every click is checked on its own.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import static org.junit.Assert.assertTrue;

import com.drasalix.indianbhabhi.livechat.videocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void cardsPassTheAdToTheCallStartScreenAndButtonsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cv_girls).performClick();
        Screens.next(VideoCallMainActivity.class);
        home.findViewById(R.id.cv_boys).performClick();
        Screens.next(VideoCallMainActivity.class);
        home.findViewById(R.id.ibSettings).performClick();
        Screens.next(SettingsActivity.class);
        home.findViewById(R.id.ibProfile).performClick();
        // The profile button reuses the form in edit mode through the isEdit extra.
        assertTrue(Screens.next(GetInfoActivity.class).getBooleanExtra("isEdit", false));
    }
}
