/*
 * A relative layout that inflates its own countdown content, a progress bar and a text label, and
 * exposes them through getters and null-guarded setters.
 */
package com.pelraria.busniess.gift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xyz.qingtian.R;

public class GiftComboView extends RelativeLayout {
    private ProgressBar progressBar;
    private TextView countdownText;

    public GiftComboView(Context context) {
        super(context);
        initViews();
    }

    public GiftComboView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public GiftComboView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view and
     * findViewById finds them right away; every constructor runs this, so the fields are set
     * before any setter is called.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.gift_combo_layout, this, true);
        progressBar = (ProgressBar) findViewById(R.id.pbCountdown);
        countdownText = (TextView) findViewById(R.id.tvPbSecond);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getTextView() {
        return countdownText;
    }

    /**
     * The setters do nothing if the layout lacked the expected id and the lookup returned null.
     */
    public void setProgress(int progressValue) {
        if (progressBar != null) {
            progressBar.setProgress(progressValue);
        }
    }

    public void setProgressBarMax(int maxValue) {
        if (progressBar != null) {
            progressBar.setMax(maxValue);
        }
    }

    public void setText(CharSequence charSequence) {
        if (countdownText != null) {
            countdownText.setText(charSequence);
        }
    }
}
