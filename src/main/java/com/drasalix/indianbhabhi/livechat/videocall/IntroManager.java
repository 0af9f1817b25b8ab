/*
 * Remembers whether the app has been launched before, using one boolean in the "bhabhi_pref"
 * preferences file. isFirstTimeLaunch reports true until setFirstTimeLaunch stores a value.
 */
package com.drasalix.indianbhabhi.livechat.videocall;

import android.content.Context;
import android.content.SharedPreferences;

public class IntroManager {
    private static final String PREF_NAME = "bhabhi_pref";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private final SharedPreferences pref;
    private final SharedPreferences.Editor editor;

    public IntroManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // One editor is kept for the object's lifetime and reused by every setter call; this first
        // apply() has nothing pending to write.
        editor = pref.edit();
        editor.apply();
    }

    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }
}
