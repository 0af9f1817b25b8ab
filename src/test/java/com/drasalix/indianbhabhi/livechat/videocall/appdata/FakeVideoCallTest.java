/*
 * Robolectric tests that reach the call as a user does, from the call start screen through
 * LiveVideoCallActivity, then check playback, the camera inset's percent layout, the call clock,
 * the emoji flight, the hang-up panel with its countdown, and the end of the clip. Several
 * features run on real timers, so tests sleep in real time and pump the main looper with
 * waitUntil; static Constant fields set by one screen are read by the next.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalix.indianbhabhi.livechat.videocall.R;
import com.google.android.exoplayer2.Player;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.potyvideo.library.AndExoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.function.BooleanSupplier;

import livevideochat.randomvideocall.koko.livevideocall.Constant;

@RunWith(RobolectricTestRunner.class)
public class FakeVideoCallTest {

    @Test
    public void callPlaysTheClipWithTheCameraInsetNameDurationAndControls() throws InterruptedException, IOException {
        FakeVideoCall call = callFromTheStartScreen();
        // The clip name is taken back out of the URI LiveVideoCallActivity stored and must be one
        // of the bundled files.
        String clip = Constant.local_video_url.replace("asset:///videos/", "");
        assertTrue(clip, Arrays.asList(call.getAssets().list("videos")).contains(clip));
        AndExoPlayerView player = call.findViewById(R.id.andExoPlayerView);
        // The player must have been handed exactly that URI.
        assertEquals(Constant.local_video_url, player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayer().getPlayWhenReady());

        View inset = call.findViewById(R.id.local_video_layout);
        CameraView camera = call.findViewById(R.id.camera);
        // The inset is expected at 72 and 3 percent and sized 25 by 20 percent, with the same
        // truncating arithmetic PercentFrameLayout uses: a 1000 by 2000 inset puts the camera at
        // 720, 60 and makes it 250 by 400.
        assertEquals(inset.getWidth() * 72 / 100, camera.getLeft());
        assertEquals(inset.getHeight() * 3 / 100, camera.getTop());
        assertEquals(inset.getWidth() * 25 / 100, camera.getWidth());
        assertEquals(inset.getHeight() * 20 / 100, camera.getHeight());

        String name = ((TextView) call.findViewById(R.id.txtNameOfOpponent)).getText().toString();
        assertFalse(name.isEmpty());
        // The initial shown beside the name must be its first character.
        assertEquals(name.substring(0, 1), ((TextView) call.findViewById(R.id.txtNameFirstLetter)).getText().toString());

        TextView duration = call.findViewById(R.id.txtCallDuration);
        // A string comparison works because the clock is zero-padded, so 00:00:02 sorts after
        // 00:00:01; the step is zero because the clock ticks in real time and only posted work
        // needs running.
        waitUntil(() -> duration.getText().toString().compareTo("00:00:02") >= 0, Duration.ZERO);
        // Anything up to nine seconds passes, leaving room for a slow machine.
        assertTrue(duration.getText().toString(), duration.getText().toString().matches("00:00:0[2-9]"));

        ImageView mic = call.findViewById(R.id.imgMic);
        mic.performClick();
        // getCreatedFromResId tells which drawable resource the icon was last set from, so each
        // tap must swap it.
        assertEquals(R.drawable.ic_mic_off_icon, shadowOf(mic.getDrawable()).getCreatedFromResId());
        mic.performClick();
        assertEquals(R.drawable.ic_mic_on_icon, shadowOf(mic.getDrawable()).getCreatedFromResId());

        Facing facing = camera.getFacing();
        call.findViewById(R.id.imgCameraSwitch).performClick();
        // Any change of facing passes; the starting side is not fixed.
        assertTrue(facing != camera.getFacing());

        // Tapping the top bar bans the caller: a toast shows and the call screen closes.
        call.findViewById(R.id.relTopContainer).performClick();
        assertEquals("User banned successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void withoutAClipTheCallClosesAtOnce() {
        // An empty URI is the same no-clip value LiveVideoCallActivity stores when the assets
        // can't be listed.
        Constant.local_video_url = "";
        assertTrue(Robolectric.buildActivity(FakeVideoCall.class).setup().get().isFinishing());
    }

    @Test
    public void likeShowsTheGridAndAPickedEmojiFliesAsOftenAsTheCounterSays() {
        // Saved before the call opens, so three copies should fly.
        Constant.updateEmojiCounter(RuntimeEnvironment.getApplication(), 3);
        FakeVideoCall call = callFromTheStartScreen();
        RecyclerView grid = call.findViewById(R.id.recylerViewSelectEmoji);
        View like = call.findViewById(R.id.imgLike);
        // The like button toggles the grid: the first tap shows it, the second hides it, the third
        // shows it again.
        like.performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        like.performClick();
        assertEquals(View.GONE, grid.getVisibility());
        like.performClick();
        // Idling lets the grid lay out its cells, so a view holder exists for position 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Constant.EMOJI_LIST.size(), grid.getAdapter().getItemCount());

        // Picking the second emoji hides the grid and adds one view per copy; the looper's clock
        // has not moved, so no flight has ended and none has been removed yet.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(3, ((ViewGroup) call.findViewById(R.id.animation_holder)).getChildCount());
    }

    @Test
    public void hangingUpShowsThePanelAndContinueWaitsThenOpensTheNextCallOrOffersRetry() throws InterruptedException {
        FakeVideoCall call = callFromTheStartScreen();
        // Threads are recorded before the tap so the countdown's Timer thread can be told apart
        // from those already running.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        call.findViewById(R.id.imgDisconnectCall).performClick();
        // java.util.Timer names its thread Timer- followed by a number.
        Thread countdown = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).findFirst().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Hanging up returns the player to idle.
        assertEquals(Player.STATE_IDLE, ((AndExoPlayerView) call.findViewById(R.id.andExoPlayerView)).getPlayer().getPlaybackState());
        assertEquals(View.VISIBLE, call.findViewById(R.id.relAfterCall).getVisibility());
        assertTrue(((TextView) call.findViewById(R.id.tv_duration)).getText().toString().matches("Call duration : \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Call Disconnected", ((TextView) call.findViewById(R.id.tv_disconnected_description)).getText().toString());
        TextView next = call.findViewById(R.id.btn_continue);
        // The button stays disabled while the countdown runs.
        assertFalse(next.isEnabled());
        waitUntil(() -> next.getText().length() > 0, Duration.ZERO);
        // The first text seen may read from 7 down to 4 seconds, depending on how long the
        // real-time wait took.
        assertTrue(next.getText().toString().matches("Continue in 0[4-7] secs"));

        waitUntil(next::isEnabled, Duration.ZERO);
        assertTrue(next.isEnabled());
        assertEquals("Continue", next.getText().toString());
        // The countdown's timer stops once it has reached zero.
        countdown.join(2000);
        assertFalse(countdown.isAlive());

        // With a network, Continue opens LiveVideoCallActivity for a new clip and closes this
        // call.
        next.performClick();
        Screens.next(LiveVideoCallActivity.class);
        assertTrue(call.isFinishing());

        // Removing the active network makes Constant.isConnected false, so the same button shows a
        // retry dialog instead.
        shadowOf((ConnectivityManager) call.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        next.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void theClipEndingEndsTheCall() throws InterruptedException {
        View panel = callFromTheStartScreen().findViewById(R.id.relAfterCall);
        // The player's clock is the looper's, so it is moved on as real time passes.
        waitUntil(() -> panel.getVisibility() == View.VISIBLE, Duration.ofMillis(500));
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void formatsTheDurationAsHoursMinutesSeconds() {
        FakeVideoCall call = new FakeVideoCall();
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds; 90000 seconds shows hours are not
        // wrapped at 24.
        assertEquals("01:02:05", call.formatHHMMSS(3725));
        assertEquals("25:00:00", call.formatHHMMSS(90000));
    }

    /**
     * Lets real time pass for the app's timers, running what they post and moving the looper's
     * clock on by clockStep each tenth of a second, until the condition holds or 15 s have passed.
     */
    private static void waitUntil(BooleanSupplier condition, Duration clockStep) throws InterruptedException {
        // The condition is checked before each sleep, so one already true returns at once; after
        // 15000 ms the loop just returns and the caller's assertion reports the failure.
        for (int waited = 0; waited < 15000 && !condition.getAsBoolean(); waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(clockStep);
        }
    }

    /** Taps the call start screen and follows the app to the call it opens. */
    private static FakeVideoCall callFromTheStartScreen() {
        // Tapping centerImage starts the call, and LiveVideoCallActivity must finish itself after
        // starting FakeVideoCall.
        VideoCallMainActivity start = Robolectric.buildActivity(VideoCallMainActivity.class).setup().get();
        start.findViewById(R.id.centerImage).performClick();
        assertTrue(Screens.openNext(LiveVideoCallActivity.class).isFinishing());
        FakeVideoCall call = Screens.openNext(FakeVideoCall.class);
        // Idling runs the work the call posted while it was set up.
        shadowOf(Looper.getMainLooper()).idle();
        return call;
    }
}
