/*
 * Shows a custom message with a pulsing call-now button and sends clicks to
 * IntimacyUnlockVideoClickListener. initViews gives the button a white rounded background and
 * starts an endless scale animation on both axes. reportExposure restarts the animation, and
 * reportClick and onRecycle cancel it, so the pulse runs only while the message is shown and has
 * not been clicked.
 */
package com.pelraria.busniess.im.layout.holder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class CustomMessageIntimacyUnlockVideoHolder extends CustomMessageEmptyHolder {

    /**
     * Length of one full pulse cycle, in milliseconds, for both axes.
     */
    private static final Long animationDuration = 2000L;

    private RelativeLayout callNowLayout;
    private AnimatorSet animatorSet;


    public CustomMessageIntimacyUnlockVideoHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MessageInfo msg, int position) {
        super.bind(msg, position);
        // The listener gets this bind's position and message, so a recycled holder acts on the
        // current row.
        callNowLayout.setOnClickListener(new IntimacyUnlockVideoClickListener(this, position, msg));
    }

    @Override
    public void onRecycle() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public void reportExposure() {
        super.reportExposure();
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    @Override
    public void reportClick() {
        super.reportClick();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_intimacy_unlock_video;
    }

    @Override
    public void initViews() {
        callNowLayout = (RelativeLayout) rootView.findViewById(R.id.rl_call_now);
        GradientDrawable drawable = DrawableUtils.createSolidDrawable(Color.WHITE, DensityUtils.dpIntToPx(20));
        callNowLayout.setBackground(drawable);

        // pulsing "call now" button
        animatorSet = new AnimatorSet();
        // The nine values give eight equal 250ms steps over 2000ms: two quick pulses, a 500ms
        // pause at full size, then one more pulse. The linear interpolator keeps the steps even.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(callNowLayout, "scaleX", 1f, 0.9f, 1f, 0.9f, 1f, 1f, 1f, 0.9f, 1f);
        scaleXAnimator.setInterpolator(new LinearInterpolator());
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setDuration(animationDuration);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(callNowLayout, "scaleY", 1f, 0.9f, 1f, 0.9f, 1f, 1f, 1f, 0.9f, 1f);
        scaleYAnimator.setInterpolator(new LinearInterpolator());
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setDuration(animationDuration);
        // Both axes play together with the same duration, so the button scales evenly.
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.start();
    }

}
