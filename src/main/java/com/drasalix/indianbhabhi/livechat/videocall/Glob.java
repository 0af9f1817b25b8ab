/*
 * Keeps app-wide static values and two helpers that store and read boolean flags in a
 * SharedPreferences file named after the app's package. hCounter and the two rate flags are plain
 * mutable statics that any caller in the process can share. They go back to their initial values
 * when the process restarts, while values saved through setBoolPref survive a restart.
 */
package com.drasalix.indianbhabhi.livechat.videocall;

import android.content.Context;
import android.content.SharedPreferences;

public class Glob {
    public static int appID = 476;
    public static String app_name = "Indian Bhabhi Hot Video Chat";
    public static String app_link = "https://play.google.com/store/apps/details?id=com.drasalix.indianbhabhi.livechat.videocall";
    public static String privacy_link = "https://policy.sample.example/privacy-policy.html";
    public static String privacy_link1 = "https://policy.sample.example/privacy-policy.html";
    public static String acc_link = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static String GSM_link = "http://api.sample.example/service/storeGCM/sample";

    public static int hCounter = 0;
    public static boolean isRateUSClicked = false;
    public static boolean isAskMeLaterClicked = false;

    /**
     * apply() writes to disk in the background, but the in-memory value changes at once, so a
     * getBoolPref call right after this one already sees the new value.
     */
    public static void setBoolPref(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns false for any key that was never written.
     */
    public static boolean getBoolPref(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }
}
