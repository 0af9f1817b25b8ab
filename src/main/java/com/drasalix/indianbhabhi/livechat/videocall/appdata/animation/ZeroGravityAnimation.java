/*
 * Configured through setters and then played: each play call adds count new ImageViews to the
 * holder, gives each a three-second TranslateAnimation between random horizontal positions just
 * past the two chosen edges, and forwards every animation event to the one optional listener. With
 * count 3 that listener hears three starts and three ends. The holder must already be laid out,
 * since the copy size and both ends of the path come from its current width and height.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata.animation;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Random;

/**
 * Floats copies of an emoji from one side of a holder to the other, each on its own random line,
 * and removes each when it arrives.
 */
public class ZeroGravityAnimation {
    private static final long DURATION_MS = 3000;
    private static final Random random = new Random();

    private int count = 1;
    /**
     * Fraction of the holder's shorter side used as each copy's edge length; 1 makes a copy as
     * large as that side.
     */
    private float scalingFactor = 1f;
    private Direction originationDirection = Direction.BOTTOM;
    private Direction destinationDirection = Direction.TOP;
    private String image;
    private Animation.AnimationListener animationListener;

    public void setCount(int count) {
        this.count = count;
    }

    public void setScalingFactor(float scalingFactor) {
        this.scalingFactor = scalingFactor;
    }

    public void setOriginationDirection(Direction originationDirection) {
        this.originationDirection = originationDirection;
    }

    public void setDestinationDirection(Direction destinationDirection) {
        this.destinationDirection = destinationDirection;
    }

    /**
     * The file name of an emoji under assets/emojis.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void play(Activity activity, final ViewGroup holder) {
        // Each copy is a square of scalingFactor of the holder's shorter side.
        int size = (int) (Math.min(holder.getWidth(), holder.getHeight()) * scalingFactor);
        for (int i = 0; i < count; i++) {
            final ImageView view = new ImageView(activity);
            Glide.with(activity).load("file:///android_asset/emojis/" + image).into(view);
            holder.addView(view, new ViewGroup.LayoutParams(size, size));
            // Start and end x are drawn separately, so each copy drifts sideways; a 1080 by 1920
            // holder with factor 0.2 gives 216-pixel copies that fly from y 1920 to y -216 for
            // BOTTOM to TOP.
            TranslateAnimation move = new TranslateAnimation(randomX(holder, size), randomX(holder, size),
                    sideY(originationDirection, holder, size), sideY(destinationDirection, holder, size));
            move.setDuration(DURATION_MS);
            // Keeps the copy at its end point until it is removed, so it does not jump back to its
            // start for a frame.
            move.setFillAfter(true);
            move.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (animationListener != null) {
                        animationListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removed on the next frame: a view can't leave its parent while it draws.
                    holder.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.removeView(view);
                        }
                    });
                    // This runs once per copy, so the outer listener is told about each copy's end
                    // separately.
                    if (animationListener != null) {
                        animationListener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (animationListener != null) {
                        animationListener.onAnimationRepeat(animation);
                    }
                }
            });
            view.startAnimation(move);
        }
    }

    private static float randomX(ViewGroup holder, int size) {
        // The left edge falls between 0 and width minus size minus one, keeping the copy inside
        // the holder; when a copy is as wide as the holder or wider the bound becomes 1 and x is
        // always 0.
        return random.nextInt(Math.max(1, holder.getWidth() - size));
    }

    /**
     * Just outside the holder: below its bottom edge, or above its top edge.
     */
    private static float sideY(Direction direction, ViewGroup holder, int size) {
        return direction == Direction.BOTTOM ? holder.getHeight() : -size;
    }
}
