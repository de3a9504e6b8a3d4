package com.pelraria.busniess.maindialog.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Entry of the novice guide tasks: how much of the reward money is earned. A tap opens the task
 * dialog.
 */
public class NoviceRewardsView extends LinearLayout {

    private final TextView moneyText;
    private final ProgressBar progressBar;

    public NoviceRewardsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        moneyText = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(moneyText);
        addView(progressBar);
    }

    public void updateProgress(float earned, float total) {
        moneyText.setText(earned + "/" + total + "元");
        progressBar.setMax(100);
        progressBar.setProgress(total > 0 ? (int) (earned * 100 / total) : 0);
    }
}
