/*
 * A pass-through screen that lists the bundled clips, stores the chosen one's asset URI in the
 * static Constant.local_video_url, starts FakeVideoCall, which reads that field, and finishes so
 * it leaves nothing on the back stack.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import livevideochat.randomvideocall.koko.livevideocall.Constant;

/**
 * Picks one clip at random from assets/videos as the other side of the next call and opens
 * FakeVideoCall with it.
 */
public class LiveVideoCallActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String[] clips = getAssets().list("videos");
            // Both bounds are included, so with three clips the index is 0, 1 or 2.
            Constant.local_video_url = "asset:///videos/" + clips[Constant.getRandomNoBetweenTwoNo(0, clips.length - 1)];
        } catch (IOException e) {
            // FakeVideoCall closes at once when it has no clip.
            Constant.local_video_url = "";
        }
        startActivity(new Intent(this, FakeVideoCall.class));
        finish();
    }
}
