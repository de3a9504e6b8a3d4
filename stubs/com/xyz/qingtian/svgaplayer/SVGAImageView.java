package com.xyz.qingtian.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the SVGA animation player core (SVGAImageView). It shows the placeholder drawable
 * of its animation (see {@link SVGADrawable}) instead of frames, and tells the callback what a player would:
 * started, and finished after each play of the set loop count (a play of the placeholder lasts
 * PLAY_MS); with loops 0 it plays until stopped. Stopping, pausing and clearing send no finish.
 */
public class SVGAImageView extends ImageView {
    static final long PLAY_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            onPlaysDone();
        }
    };
    private PlaybackListener callback;
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private boolean animating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SVGAParser.SvgaCacheManager.getInstance().init(context);
    }

    public void setCallback(PlaybackListener callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public void setVideoItem(SVGAVideoItem videoItem) {
        setImageDrawable(videoItem != null ? new SVGADrawable(videoItem) : null);
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Starts when the view holds an animation's drawable. */
    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        mainHandler.removeCallbacks(finish);
        animating = true;
        if (callback != null) {
            callback.onStart();
        }
        if (loops > 0) {
            mainHandler.postDelayed(finish, PLAY_MS * loops);
        }
    }

    private void onPlaysDone() {
        animating = false;
        if (clearsAfterStop) {
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    public void pauseAnimation() {
        mainHandler.removeCallbacks(finish);
        if (animating) {
            animating = false;
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        mainHandler.removeCallbacks(finish);
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    /** Stops and drops the animation. */
    public void clear() {
        stopAnimation(true);
    }

    /** Back to the first frame; the placeholder has only one. */
    public void reset() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }
}
