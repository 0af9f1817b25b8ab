/*
 * Checks the settings screen: the speaker switch and the emoji counter are written through
 * Constant and shown again when the screen is reopened, and each row starts the expected mail, web
 * or share Intent. Preferences and the audio manager last for the whole test, so a second open
 * reads what the first saved.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.drasalix.indianbhabhi.livechat.videocall.Glob;
import com.drasalix.indianbhabhi.livechat.videocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import livevideochat.randomvideocall.koko.livevideocall.Constant;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void speakerAndEmojiCounterAreSavedAppliedAndShownAgain() {
        SettingsActivity settings = open();
        // Position 4 is the default counter of 5, since each position is one below its counter.
        assertEquals(4, ((Spinner) settings.findViewById(R.id.spinnerCounter)).getSelectedItemPosition());
        ((SwitchCompat) settings.findViewById(R.id.chkIsSpeakerOn)).performClick();
        // The switch starts off because the unset flag reads false, so one click turns the speaker
        // on.
        assertTrue(((AudioManager) settings.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
        ((Spinner) settings.findViewById(R.id.spinnerCounter)).setSelection(6);
        // The selection callback runs on the main looper, so it must be idled before position 6 is
        // saved as 7.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, Constant.getEmojiCounter(settings));

        SettingsActivity again = open();
        // A fresh screen reads both values back from preferences.
        assertTrue(((SwitchCompat) again.findViewById(R.id.chkIsSpeakerOn)).isChecked());
        assertEquals(6, ((Spinner) again.findViewById(R.id.spinnerCounter)).getSelectedItemPosition());
    }

    @Test
    public void versionLineAndEachRowOpensItsPage() {
        SettingsActivity settings = open();
        assertEquals("Version 1.2", ((TextView) settings.findViewById(R.id.tvAppVersion)).getText().toString());
        String app = settings.getString(R.string.app_name);
        Intent issue = Screens.click(settings, R.id.rlReportIssue);
        // Each subject joins a label and the app name with a dash and two spaces.
        assertEmail(issue, "Issue -  " + app);
        // The issue body also carries device details.
        assertTrue(issue.getStringExtra(Intent.EXTRA_TEXT).contains("MANUFACTURER - "));
        assertEmail(Screens.click(settings, R.id.rlContactUs), "Contact Us -  " + app);
        assertEmail(Screens.click(settings, R.id.rlSuggestions), "Suggestion -  " + app);
        // Terms and privacy policy open the same link.
        assertPage(Screens.click(settings, R.id.btnTerms), Glob.privacy_link);
        assertPage(Screens.click(settings, R.id.btnPrivacyPolicy), Glob.privacy_link);
        // The version row and the rate row both open the store page.
        assertPage(Screens.click(settings, R.id.rlAppVersion), Glob.app_link);
        assertPage(Screens.click(settings, R.id.rlRateUs), Glob.app_link);
        assertPage(Screens.click(settings, R.id.rlMoreApps), Glob.acc_link);
        Intent share = Screens.click(settings, R.id.rlShareApp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Glob.app_link));
    }

    private static SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static void assertEmail(Intent intent, String subject) {
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:", intent.getDataString());
        assertEquals(subject, intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static void assertPage(Intent intent, String link) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }
}
