/*
 * Plays a video from Constant.local_video_url full screen as the remote side of a call, with a
 * front-camera preview, a random first name and a running call clock. The call ends when the clip
 * finishes or the disconnect button is pressed; finishVideo then shows an after-call panel whose
 * Continue button unlocks after a countdown. Continue opens LiveVideoCallActivity if Constant
 * reports a connection, and otherwise shows a retry dialog. Background Timer threads never touch
 * views directly: each tick is posted to a Handler created on the main thread, and onDestroy
 * cancels both timers.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.javafaker.Faker;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;
import com.pesonal.adsdk.AppManage;
import com.potyvideo.library.AndExoPlayerView;
import com.drasalix.indianbhabhi.livechat.videocall.R;
import com.drasalix.indianbhabhi.livechat.videocall.appdata.animation.Direction;
import com.drasalix.indianbhabhi.livechat.videocall.appdata.animation.EmojiAdapter;
import com.drasalix.indianbhabhi.livechat.videocall.appdata.animation.ZeroGravityAnimation;
import com.drasalix.indianbhabhi.livechat.videocall.appdata.utils.PercentFrameLayout;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import livevideochat.randomvideocall.koko.livevideocall.Constant;

public class FakeVideoCall extends AppCompatActivity {

    PercentFrameLayout local_video_layout;
    TextView txtNameOfOpponent, txtCallDuration, txtNameFirstLetter;
    RelativeLayout relTopContainer;
    ImageView button_call_toggle_mic, button_call_disconnect, button_call_switch_camera;
    private CameraView camera;

    /**
     * timerDuration and timerTaskDuration drive the call clock, autoUpdate drives the after-call
     * countdown, and callContinue is the number of seconds left in that countdown.
     */
    TimerTask timerTaskDuration;
    Timer timerDuration;
    Timer autoUpdate;
    Handler mHandler;
    Runnable mRunnable;
    int callContinue = 4;

    AndExoPlayerView andExoPlayerView;
    RecyclerView recylerViewSelectEmoji;
    EmojiAdapter emojiAdapter;
    ImageView imgLike;
    int selectedEmoji;
    /**
     * Seconds shown on the call clock; it is changed only inside runnables posted to
     * handlerDuration, so all access stays on the main thread.
     */
    long callduration = 0;

    /**
     * Both handlers are created with the activity on the main thread, so the runnables posted to
     * them from Timer threads run on the UI thread.
     */
    final Handler handlerDuration = new Handler();
    Handler handlerWaitingAfterCall = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fake_video_activity);
        AppManage.getInstance(FakeVideoCall.this).show_NATIVE(findViewById(R.id.native_container), AppManage.ADMOB_N1, "");
        // Without a video source there is nothing to play, so the activity closes before any other
        // view is set up; the native ad request above is still made.
        if (Constant.local_video_url == null || Constant.local_video_url.equals("")) {
            finish();
            return;
        }
        Log.e("EEE", Constant.local_video_url);
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE);
        camera = findViewById(R.id.camera);
        // Binding the CameraView to the activity lifecycle lets it open and close the camera on
        // its own as the activity resumes and pauses.
        camera.setLifecycleOwner(this);
        andExoPlayerView = findViewById(R.id.andExoPlayerView);
        txtNameOfOpponent = findViewById(R.id.txtNameOfOpponent);
        txtCallDuration = findViewById(R.id.txtCallDuration);
        txtNameFirstLetter = findViewById(R.id.txtNameFirstLetter);
        relTopContainer = findViewById(R.id.relTopContainer);

        Faker faker = new Faker();
        String nameNew = faker.name().firstName();

        txtNameOfOpponent.setText(nameNew);
        // The first character of the generated name fills the avatar letter.
        txtNameFirstLetter.setText(nameNew.substring(0, 1));

        button_call_toggle_mic = findViewById(R.id.imgMic);
        button_call_disconnect = findViewById(R.id.imgDisconnectCall);
        button_call_switch_camera = findViewById(R.id.imgCameraSwitch);
        imgLike = findViewById(R.id.imgLike);
        local_video_layout = findViewById(R.id.local_video_layout);
        local_video_layout.setPosition(72, 3, 25, 20);
        camera.setBackgroundResource(R.drawable.fram_drable_show);

        recylerViewSelectEmoji = findViewById(R.id.recylerViewSelectEmoji);
        // The emoji picker is a six-column grid over Constant.EMOJI_LIST.
        recylerViewSelectEmoji.setLayoutManager(new GridLayoutManager(FakeVideoCall.this, 6));
        emojiAdapter = new EmojiAdapter(FakeVideoCall.this, Constant.EMOJI_LIST);
        recylerViewSelectEmoji.setAdapter(emojiAdapter);

        // Keeps the camera preview drawn above the full-screen video player.
        local_video_layout.bringToFront();
        andExoPlayerView.setSource(Constant.local_video_url);
        // Of all these callbacks, only the playback-state change does any work.
        andExoPlayerView.getPlayer().addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                String stateString;
                switch (playbackState) {
                    case ExoPlayer.STATE_IDLE:
                        stateString = "ExoPlayer.STATE_IDLE      -";
                        break;
                    case ExoPlayer.STATE_BUFFERING:
                        stateString = "ExoPlayer.STATE_BUFFERING -";
                        break;
                    case ExoPlayer.STATE_READY:
                        stateString = "ExoPlayer.STATE_READY     -";
                        break;
                    // Reaching the end of the clip ends the call the same way the disconnect
                    // button does.
                    case ExoPlayer.STATE_ENDED:
                        finishVideo();
                        stateString = "ExoPlayer.STATE_ENDED     -";
                        break;
                    default:
                        stateString = "UNKNOWN_STATE             -";
                        break;
                }
                Log.d("EEE", "changed state to " + stateString
                        + " playWhenReady: " + playWhenReady);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int i) {
            }
        });

        button_call_toggle_mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isMute is read and written only by this listener, which swaps the icon to match
                // the new state.
                if (isMute) {
                    isMute = false;
                    button_call_toggle_mic.setImageResource(R.drawable.ic_mic_on_icon);
                } else {
                    isMute = true;
                    button_call_toggle_mic.setImageResource(R.drawable.ic_mic_off_icon);
                }
            }
        });
        button_call_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishVideo();
            }
        });

        button_call_switch_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCamera();
            }
        });
        imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recylerViewSelectEmoji.getVisibility() == View.VISIBLE) {
                    recylerViewSelectEmoji.setVisibility(View.GONE);
                } else {
                    recylerViewSelectEmoji.setVisibility(View.VISIBLE);
                }
            }
        });
        startTimer();
        relTopContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the top bar shows the toast and closes the screen without the after-call
                // panel.
                Toast.makeText(FakeVideoCall.this, "User banned successfully", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    boolean isMute = false;

    /**
     * Hides the picker, saves the chosen position and loads that emoji from the app's assets
     * emojis folder into the like button. It then launches as many flying copies as
     * Constant.getEmojiCounter returns.
     */
    @SuppressLint("CheckResult")
    public void emojiSelect(int position) {
        recylerViewSelectEmoji.setVisibility(View.GONE);
        this.selectedEmoji = position;
        if (Constant.EMOJI_LIST != null && Constant.EMOJI_LIST.size() > 0) {
            Glide.with(FakeVideoCall.this).load("file:///android_asset/emojis/" + Constant.EMOJI_LIST.get(selectedEmoji)).into(imgLike);
        }
        showEmojiToOpponent(Constant.EMOJI_LIST.get(selectedEmoji), Constant.getEmojiCounter(this));
    }

    /**
     * emojiID is used as a repeat count, not an identifier: a value of 3 starts three separate
     * animations, and zero or less starts none. runOnUiThread runs the loop at once when the
     * caller is already on the main thread.
     */
    public void showEmojiToOpponent(String emojiUrl, int emojiID) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < emojiID; i++) {
                    flyEmoji(emojiUrl);
                }
            }
        });
    }

    /**
     * Each call builds one animation that carries a single emoji image, scaled by 0.2, from the
     * bottom edge to the top edge of animation_holder.
     */
    public void flyEmoji(String emojiUrl) {
        ZeroGravityAnimation animation = new ZeroGravityAnimation();
        animation.setCount(1);
        animation.setScalingFactor(0.2f);
        animation.setOriginationDirection(Direction.BOTTOM);
        animation.setDestinationDirection(Direction.TOP);
        animation.setImage(emojiUrl);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        animation.play(FakeVideoCall.this, findViewById(R.id.animation_holder));
    }

    /**
     * Hides the self-preview, stops playback and shows the after-call panel. The call clock is not
     * stopped here and keeps counting until onDestroy, but the duration text is copied at this
     * moment, so later ticks do not change the panel.
     */
    public void finishVideo() {
        local_video_layout.setVisibility(View.GONE);
        andExoPlayerView.stopPlayer();
        final TextView continueButton = findViewById(R.id.btn_continue);
        // Replaces the initial value of 4 with a fresh count for every call that ends, so the wait
        // before Continue can differ from one call to the next.
        callContinue = Constant.getRandomNoBetweenTwoNo(5, 8);
        RelativeLayout relAfterCall = findViewById(R.id.relAfterCall);
        relAfterCall.setVisibility(View.VISIBLE);

        TextView tvDuration = findViewById(R.id.tv_duration);
        tvDuration.setText("Call duration : " + txtCallDuration.getText().toString());
        // Continue stays disabled until the countdown below reaches zero.
        continueButton.setEnabled(false);
        autoUpdate = new Timer();
        // Fires at once and then every second. Each tick is posted to handlerWaitingAfterCall,
        // which was created with the activity on the main thread, so the views change on the UI
        // thread. For example, starting from 6, the ticks at 0–5 s show 05 down to 00, and the
        // tick at 6 s enables Continue and stops the timer.
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                handlerWaitingAfterCall.post(new Runnable() {
                    public void run() {
                        if (callContinue != 0) {
                            callContinue--;
                            continueButton.setText("Continue in " + String.format("%02d", callContinue) + " secs");
                        } else {
                            continueButton.setEnabled(true);
                            continueButton.setText("Continue");
                            autoUpdate.cancel();
                        }
                    }
                });
            }
        }, 0, 1000);

        TextView tv_disconnected_description = findViewById(R.id.tv_disconnected_description);
        tv_disconnected_description.setText("Call Disconnected");
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is checked at tap time, not when the panel appears.
                if (Constant.isConnected(FakeVideoCall.this)) {
                    startCall();
                } else {
                    showNetworkDialog();
                }
            }
        });
    }

    @Override
    public void onPause() {
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releasing the camera and cancelling both timers stops any later tick from posting
        // updates to views of a destroyed activity.
        if (camera != null) {
            camera.destroy();
        }
        stoptimertask();
        if (autoUpdate != null) {
            autoUpdate.cancel();
        }
        super.onDestroy();
    }

    public void toggleCamera() {
        // Switching the facing does nothing while a picture or video capture is in progress.
        if (camera.isTakingPicture() || camera.isTakingVideo()) return;
        camera.toggleFacing();
    }

    /**
     * Restarts the count from zero. Because the first run has no delay and each tick adds one
     * before it updates the label, the label reads 00:00:01 right away.
     */
    public void startTimer() {
        //set a new Timer
        callduration = 0;
        timerDuration = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        //schedule the timer to run right away and then every 1000ms
        timerDuration.schedule(timerTaskDuration, 0, 1000);
    }

    public void stoptimertask() {
        //stop the timer, if it's not already null
        if (timerDuration != null) {
            timerDuration.cancel();
            // Setting the field to null makes a second call, such as from onDestroy, skip the
            // cancel.
            timerDuration = null;
        }
    }

    public void initializeTimerTask() {

        // Runs on the Timer's background thread, so the counter and the label are updated only
        // inside the runnable posted to handlerDuration.
        timerTaskDuration = new TimerTask() {
            public void run() {
                handlerDuration.post(new Runnable() {
                    public void run() {
                        callduration++;
                        txtCallDuration.setText(formatHHMMSS(callduration));
                    }
                });
            }
        };
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, each padded to two digits. For
     * example, 3725 gives seconds 5, minutes (3725 − 5) / 60 = 62, remaining minutes 2 and hours
     * 1, so the result is "01:02:05". Hours are not capped, so 100 hours or more prints more than
     * two digits.
     */
    public String formatHHMMSS(long totalSecs) {
        int seconds = (int) totalSecs % 60;
        long minutes = (totalSecs - seconds) / 60;
        long remainingMinutes = minutes % 60;
        long hours = (minutes - remainingMinutes) / 60;
        return String.format(Locale.getDefault(), "%02d", hours) + ":" + String.format(Locale.getDefault(), "%02d", remainingMinutes) + ":" + String.format(Locale.getDefault(), "%02d", seconds);
    }

    public void showNetworkDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString(R.string.network_error_title));
        dialog.setMessage(getResources().getString(R.string.network_error_message));
        // The dialog cannot be dismissed, so the user must choose Retry or Exit; Retry opens a new
        // copy of this dialog each time the device is still offline.
        dialog.setCancelable(false);
        dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Constant.isConnected(FakeVideoCall.this)) {
                    startCall();
                } else {
                    showNetworkDialog();
                }
            }
        });
        dialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FakeVideoCall.this.finish();
            }
        });
        dialog.show();
    }

    public void startCall() {
        startActivity(new Intent(FakeVideoCall.this, LiveVideoCallActivity.class));
        // Finishing here means pressing back in the next call screen does not return to this ended
        // call.
        finish();
    }

    /**
     * Returns false when there is no active network and true while a network is connected or still
     * connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

}
