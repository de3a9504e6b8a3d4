/*
 * Self-inflating prompt view with a gradient edit-data button and a red package icon that wiggles
 * with a looping shift-and-rotate animation. updateVisibility asks PerfectDataManager whether the
 * profile progress is full: if so it hides the icon and popup and cancels the animation, otherwise
 * it shows them and starts the animation. stopAnimation cancels it directly.
 */
package com.pelraria.busniess.mine.view.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.mine.service.impl.PerfectDataManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class PerfectDataView extends RelativeLayout {

    private ImageView redPackageIcon;
    private TextView popupText;
    private LinearLayout editDataLayout;
    private AnimatorSet animatorSet;

    public PerfectDataView(Context context) {
        super(context);
        initViews(context);
    }

    public PerfectDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        RelativeLayout.inflate(context, R.layout.view_perfect_data, this);
        redPackageIcon = (ImageView) findViewById(R.id.iv_perfect_data_red_package);
        popupText = (TextView) findViewById(R.id.tv_perfect_data_popup);
        editDataLayout = (LinearLayout) findViewById(R.id.ll_edit_data);

        // Rounded 25dp button background that fades from the first color on the right to the
        // second on the left.
        GradientDrawable gradientDrawable = DrawableUtils.createGradientDrawable(
                DensityUtils.dpIntToPx(25),
                new int[] {Color.parseColor("#FF8D57FC"), Color.parseColor("#FFE05DFF")}, GradientDrawable.Orientation.RIGHT_LEFT);
        editDataLayout.setBackground(gradientDrawable);

        // A horizontal shake of 2px each way, 300ms per pass, reversing forever.
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(redPackageIcon, "translationX", -2f, 2f);
        translateAnim.setDuration(300);
        translateAnim.setRepeatCount(ValueAnimator.INFINITE);
        translateAnim.setRepeatMode(ObjectAnimator.REVERSE);

        // Swings between -15 and 15 degrees on the same 300ms reversing loop, so the shift and the
        // rotation stay in step.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(redPackageIcon, "rotation", -15f, 15f);
        rotateAnim.setDuration(300);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.setRepeatMode(ObjectAnimator.REVERSE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateAnim, rotateAnim);
        // Applies to each start, so the wiggle begins 300ms after updateVisibility starts it.
        animatorSet.setStartDelay(300);
    }

    public void stopAnimation() {
        animatorSet.cancel();
    }

    public void updateVisibility() {
        if (PerfectDataManager.getInstance().isFullProgress(getContext())) {
            redPackageIcon.setVisibility(GONE);
            popupText.setVisibility(GONE);
            // The isRunning checks keep repeated calls from cancelling an animation that is not
            // playing or restarting one that already is.
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        } else {
            redPackageIcon.setVisibility(VISIBLE);
            popupText.setVisibility(VISIBLE);
            if (!animatorSet.isRunning()) {
                animatorSet.start();
            }
        }
    }

}
