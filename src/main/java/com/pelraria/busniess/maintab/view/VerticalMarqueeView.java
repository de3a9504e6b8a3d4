/*
 * Cycles through an adapter's items in one reused child view, sliding each new item up on a
 * main-thread timer. reset builds the child and binds item 0, and start posts a self-repeating
 * runnable. pause and detach cancel that runnable, and resume reposts it. All of these share
 * position, running and paused.
 */
package com.pelraria.busniess.maintab.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.pelraria.b.r.adapter.MarqueeAdapter;

/**
 * Shows one adapter item at a time and scrolls to the next one every interval. The single child is
 * the item view the adapter created, rebound on each step.
 */
public class VerticalMarqueeView extends FrameLayout {

    /**
     * Bound to the main looper, so the runnable always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MarqueeAdapter<?> adapter;
    private View itemView;
    private int interval = 3000;
    private int position;
    private boolean running;
    private boolean paused;

    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
            // Reposts itself on each step, so the loop runs until removeCallbacks; a new interval
            // applies from the next post.
            handler.postDelayed(this, interval);
        }
    };

    public VerticalMarqueeView(Context context) {
        super(context);
    }

    public VerticalMarqueeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(MarqueeAdapter<?> adapter) {
        this.adapter = adapter;
        reset();
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Goes back to the first item and stops scrolling.
     */
    public void reset() {
        handler.removeCallbacks(nextRunnable);
        running = false;
        position = 0;
        removeAllViews();
        itemView = null;
        // With no adapter or no items, no child exists and showNext does nothing.
        if (adapter != null && adapter.getItemCount() > 0) {
            itemView = adapter.createView(this);
            addView(itemView);
            adapter.bindView(itemView, 0);
        }
    }

    public void start() {
        if (itemView == null) {
            reset();
        }
        running = true;
        paused = false;
        // Clearing pending posts first stops a repeated start from running two loops at once.
        handler.removeCallbacks(nextRunnable);
        handler.postDelayed(nextRunnable, interval);
    }

    /**
     * Scrolls only when there is more than one item to show.
     */
    public void startIfMultiple() {
        if (adapter != null && adapter.getItemCount() > 1) {
            start();
        }
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(nextRunnable);
    }

    public void resume() {
        // Only a loop that was started and then paused restarts, and its first step comes one full
        // interval later.
        if (running && paused) {
            paused = false;
            handler.postDelayed(nextRunnable, interval);
        }
    }

    private void showNext() {
        if (adapter == null || itemView == null || adapter.getItemCount() == 0) {
            return;
        }
        // Wraps around: with 3 items, position 2 becomes 0.
        position = (position + 1) % adapter.getItemCount();
        adapter.bindView(itemView, position);
        // The child starts one view height below and slides up to 0 over 300 ms.
        itemView.setTranslationY(getHeight());
        itemView.animate().translationY(0).setDuration(300).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(nextRunnable);
    }
}
