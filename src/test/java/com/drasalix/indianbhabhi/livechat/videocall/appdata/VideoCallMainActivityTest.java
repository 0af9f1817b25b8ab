/*
 * Robolectric tests of the main screen. The saved name and gender drive its header. A policy page
 * opens only on the first visit made while a network is available. The tap text, the gender row
 * and each overflow menu item start a given screen. Each started intent is checked right after the
 * click that should produce it.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasalix.indianbhabhi.livechat.videocall.Glob;
import com.drasalix.indianbhabhi.livechat.videocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import livevideochat.randomvideocall.koko.livevideocall.Constant;

@RunWith(RobolectricTestRunner.class)
public class VideoCallMainActivityTest {

    @Test
    public void showsTheSavedNameTheGenderIconAndTheEmojiNames() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // Pairs a saved gender code with the drawable the header must show for it: 2 female, 3
        // both, 1 male.
        int[][] genderIcons = {{2, R.drawable.ic_female_icon}, {3, R.drawable.ic_male_female_icon}, {1, R.drawable.ic_male_icon}};
        for (int[] genderIcon : genderIcons) {
            Constant.updateNameAndGender(app, genderIcon[0], "Sam");
            // A fresh activity is built on each pass, so the header reflects the values just
            // saved.
            VideoCallMainActivity screen = Robolectric.buildActivity(VideoCallMainActivity.class).setup().get();
            assertEquals("Sam", ((TextView) screen.findViewById(R.id.txtDisplayName)).getText().toString());
            ImageView icon = screen.findViewById(R.id.imgGenderType);
            // The drawable is identified by the resource id Robolectric recorded when creating it.
            assertEquals(genderIcon[1], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // EMOJI_LIST must equal the file names in assets/emojis, in the order the asset manager
        // lists them, and there must be six.
        assertEquals(Arrays.asList(app.getAssets().list("emojis")), Constant.EMOJI_LIST);
        assertEquals(6, Constant.EMOJI_LIST.size());
    }

    @Test
    public void policyPageOpensOnTheFirstOnlineVisitOnly() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // The current network info is kept so it can be restored, then cleared; a null active
        // network is how this test makes the device look offline.
        shadowOf(network).setActiveNetworkInfo(null);
        Robolectric.buildActivity(VideoCallMainActivity.class).setup();
        // Offline, nothing opens, and the visit does not count as the first one, because the next
        // online visit still opens the page.
        assertNull(Screens.nextStarted());

        shadowOf(network).setActiveNetworkInfo(online);
        Robolectric.buildActivity(VideoCallMainActivity.class).setup();
        assertPolicyPage(Screens.nextStarted());
        // A second online visit opens nothing, so the shown-once state outlives the activity
        // instance.
        Robolectric.buildActivity(VideoCallMainActivity.class).setup();
        assertNull(Screens.nextStarted());
    }

    @Test
    public void tappingTheTextStartsACallAndTheGenderRowOpensTheProfile() {
        // A tap on the centre image is followed into the call by FakeVideoCallTest.
        VideoCallMainActivity screen = Robolectric.buildActivity(VideoCallMainActivity.class).setup().get();
        // The call screen must be the next activity started after this tap.
        screen.findViewById(R.id.txtTapToCall).performClick();
        Screens.next(LiveVideoCallActivity.class);
        screen.findViewById(R.id.linGender).performClick();
        assertTrue(Screens.next(GetInfoActivity.class).getBooleanExtra("isEdit", false));
    }

    @Test
    public void overflowMenuOpensProfileSettingsShareAndPolicy() {
        VideoCallMainActivity screen = Robolectric.buildActivity(VideoCallMainActivity.class).setup().get();
        // All items are picked on the same screen instance, and each pick's start is checked
        // before the next pick.
        pickFromMenu(screen, "Profile");
        assertTrue(Screens.next(GetInfoActivity.class).getBooleanExtra("isEdit", false));
        pickFromMenu(screen, "Settings");
        Screens.next(SettingsActivity.class);
        pickFromMenu(screen, "Share");
        Intent share = Screens.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the ending of the shared text is fixed: it must end with the app link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Glob.app_link));
        pickFromMenu(screen, "Privacy policy");
        assertPolicyPage(Screens.nextStarted());
    }

    /**
     * Opens the overflow popup, then clicks the adapter row whose item text equals title exactly.
     * A title that is not found fails the test instead of passing silently.
     */
    private static void pickFromMenu(VideoCallMainActivity screen, String title) {
        screen.findViewById(R.id.imgMoreOption).performClick();
        // The menu is taken to be the newest PopupWindow the application shadow has seen, with a
        // ListView as its content.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                // performItemClick needs a row view, so one is built from the adapter for position
                // i.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, items.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Used for both the first-visit page and the menu item. It must be a VIEW intent whose data is
     * exactly Glob.privacy_link.
     */
    private static void assertPolicyPage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Glob.privacy_link, intent.getDataString());
    }
}
