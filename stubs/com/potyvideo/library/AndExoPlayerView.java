package com.potyvideo.library;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Stand-in for the video view library, which no registry serves: a view that plays a URI
 * (asset:///, file or http) on a real ExoPlayer drawn on a TextureView.
 */
public class AndExoPlayerView extends FrameLayout {
    private final TextureView textureView;
    private SimpleExoPlayer player;

    public AndExoPlayerView(Context context) {
        this(context, null);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSource(String source) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            player.setVideoTextureView(textureView);
        }
        player.setMediaItem(MediaItem.fromUri(Uri.parse(source)));
        player.prepare();
        player.play();
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }
}
