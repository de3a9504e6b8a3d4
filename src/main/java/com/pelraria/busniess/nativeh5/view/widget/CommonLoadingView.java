/*
 * Cover view with two states over one container: showLoading shows the spinner and hides the retry
 * text, showError swaps them, and hideLoading hides the whole cover. The retry text fills the
 * cover, and its taps go to the listener set by setOnErrorClickListener until release drops it.
 */
package com.pelraria.busniess.nativeh5.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xyz.qingtian.R;

/**
 * Covers a page while it loads, and shows a tap-to-retry message when loading failed.
 */
public class CommonLoadingView extends FrameLayout implements View.OnClickListener {

    public interface OnErrorClickListener {
        void onErrorClick();
    }

    private final ProgressBar progressBar;
    private final TextView errorText;
    private OnErrorClickListener errorClickListener;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        errorText = new TextView(context);
        errorText.setText(R.string.tx_not_network);
        errorText.setGravity(Gravity.CENTER);
        // Only errorText registers this view as its listener, so onClick fires only for taps on
        // the retry text.
        errorText.setOnClickListener(this);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Hidden from the start; nothing shows until showLoading or showError is called.
        setVisibility(GONE);
    }

    public void setOnErrorClickListener(OnErrorClickListener listener) {
        this.errorClickListener = listener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        errorText.setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        errorText.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        // Only the container is hidden; the spinner and text keep their states, which the next
        // show call sets again.
        setVisibility(GONE);
    }

    /**
     * The page draws its own special background behind a transparent loading view.
     */
    public void showDogBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void release() {
        errorClickListener = null;
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set, or after release, do nothing.
        if (errorClickListener != null) {
            errorClickListener.onErrorClick();
        }
    }
}
