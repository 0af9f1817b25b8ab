/*
 * Decides once where a launch goes, then finishes so that Back from the next screen leaves the app
 * instead of returning here.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drasalix.indianbhabhi.livechat.videocall.IntroManager;

/**
 * The launcher: the first launch opens the profile form, later launches open HomeActivity.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntroManager introManager = new IntroManager(this);
        if (introManager.isFirstTimeLaunch()) {
            // The flag is cleared before the form is shown, not when the form is saved.
            introManager.setFirstTimeLaunch(false);
            startActivity(new Intent(this, GetInfoActivity.class));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }
}
