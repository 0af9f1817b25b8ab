/*
 * Static state shared by every screen: the chosen clip's URI and the emoji list are plain static
 * fields that one screen writes and a later one reads, while the profile, the emoji counter and
 * the flags persist in preferences across launches. Writes use apply, so they reach disk later but
 * are visible to reads in the same process at once.
 */
package livevideochat.randomvideocall.koko.livevideocall;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.drasalix.indianbhabhi.livechat.videocall.Glob;

import java.util.ArrayList;
import java.util.Random;

/**
 * The user's profile and the app's settings, and the helpers the screens share. Profile and emoji
 * counter live in PREF_NAME; the boolean flags go through Glob's preference helpers, each named so
 * that false, what an unset key reads, is its fresh state.
 */
public class Constant {
    /**
     * Written by LiveVideoCallActivity just before FakeVideoCall starts; empty means there is no
     * clip.
     */
    public static String local_video_url = "";
    public static ArrayList<String> EMOJI_LIST = new ArrayList<>();

    public static final String PREF_NAME = "user_profile";
    public static final String NAME_PREF_KEY = "display_name";
    public static final String GENDER_PREF_KEY = "gender";
    private static final String EMOJI_COUNTER_KEY = "emoji_counter";

    private static final String PRIVACY_POLICY_SEEN = "privacy_policy_seen";
    private static final String SPEAKER_ON = "speaker_on";
    private static final String INSTALL_REFERRER_DONE = "install_referrer_done";

    private static final Random random = new Random();

    /**
     * Name and gender go in one edit, so they are saved together.
     */
    public static void updateNameAndGender(Context context, int gender, String name) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(NAME_PREF_KEY, name)
                .putInt(GENDER_PREF_KEY, gender)
                .apply();
    }

    public static String getUserName(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(NAME_PREF_KEY, "");
    }

    public static int getGender(Context context) {
        // An unset gender reads as 1; the form test shows the female choice saved as 2.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(GENDER_PREF_KEY, 1);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A network still connecting counts as connected; with no active network the answer is
        // false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Opens the privacy policy page; once it has been opened, the first run is over.
     */
    public static void privacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.privacy_link)));
        Glob.setBoolPref(context, PRIVACY_POLICY_SEEN, true);
    }

    public static boolean isFirstRunApp(Context context) {
        // True until privacyPolicy has run once, because the unset flag reads false.
        return !Glob.getBoolPref(context, PRIVACY_POLICY_SEEN);
    }

    public static int getEmojiCounter(Context context) {
        // Five copies per emoji until a value is saved; SettingsActivity shows that default at
        // spinner position 4, so position p stands for p plus 1.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(EMOJI_COUNTER_KEY, 5);
    }

    public static void updateEmojiCounter(Context context, int counter) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(EMOJI_COUNTER_KEY, counter).apply();
    }

    public static boolean isSpeakerEnable(Context context) {
        return Glob.getBoolPref(context, SPEAKER_ON);
    }

    public static void updateAudioMode(Context context, boolean speakerOn) {
        // The choice is stored first and then applied to the system audio route at once.
        Glob.setBoolPref(context, SPEAKER_ON, speakerOn);
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(speakerOn);
    }

    public static boolean isLoaded(Context context) {
        return Glob.getBoolPref(context, INSTALL_REFERRER_DONE);
    }

    public static void isLoadedUpdate(Context context, boolean loaded) {
        Glob.setBoolPref(context, INSTALL_REFERRER_DONE, loaded);
    }

    /**
     * A random whole number from min to max, both included.
     */
    public static int getRandomNoBetweenTwoNo(int min, int max) {
        // With min 2 and max 5, nextInt(4) gives 0 to 3, so the result runs from 2 to 5; max below
        // min makes the bound zero or less, which nextInt rejects.
        return min + random.nextInt(max - min + 1);
    }
}
