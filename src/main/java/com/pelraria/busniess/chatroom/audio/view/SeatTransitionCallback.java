/*
 * Once a seat step completes, runs a 300 ms linear animation on the normal layout. It moves the
 * seat container onto the compere seat and slides the compere seat left. It shrinks the compere's
 * avatar and head frame to 90 percent and shifts the first three seat views left by half the
 * container width. Screen positions are read before any translation starts, and an
 * AnimationEndListener built on this callback is attached to the set.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;

/**
 * 普通语音房麦位移动完成回调
 */
class SeatTransitionCallback implements CompleteCallback<Boolean> {

    final AudioSeatsLayoutNormal normalLayout;

    SeatTransitionCallback(AudioSeatsLayoutNormal normalLayout) {
        this.normalLayout = normalLayout;
    }

    @Override
    public void onComplete(Boolean data) {
        // Both locations are on screen coordinates, so the container's translation is the plain
        // difference of the two origins. For example, a container at (40, 600) and a compere seat
        // at (140, 200) give translations of 100 and -400.
        int[] loaction = new int[2];
        normalLayout.seatsLayout2.getLocationOnScreen(loaction);
        float startX = loaction[0];
        float startY = loaction[1];

        int[] compereSeatLocation = new int[2];
        normalLayout.intanceCompere.getLocationOnScreen(compereSeatLocation);
        float endX = compereSeatLocation[0];
        float endY = compereSeatLocation[1];
        normalLayout.setCompereSeatType(4);
        ObjectAnimator transX = ObjectAnimator.ofFloat(normalLayout.seatsLayout2, "translationX", 0, endX - startX);
        ObjectAnimator lastTransY = ObjectAnimator.ofFloat(normalLayout.seatsLayout2, "translationY", 0, endY - startY);

        // Moves the compere seat left by half the screen width it does not cover. With a 1080 px
        // screen and a 360 px seat, deltaX is -360.
        int deltaX = -(normalLayout.screenWidth - normalLayout.intanceCompere.getWidth()) / 2;
        ObjectAnimator compereTransX = ObjectAnimator.ofFloat(normalLayout.intanceCompere, "translationX", 0, deltaX);

        ImageView compereAvatar = normalLayout.intanceCompere.getAvatar();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(compereAvatar, "scaleX", 1, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(compereAvatar, "scaleY", 1, 0.9f);

        ImageView compereHead = normalLayout.intanceCompere.getHeadFrame();
        ObjectAnimator headScaleX = ObjectAnimator.ofFloat(compereHead, "scaleX", 1, 0.9f);
        ObjectAnimator headScaleY = ObjectAnimator.ofFloat(compereHead, "scaleY", 1, 0.9f);

        // Half of the seat container's measured width; all three seat views move left by this
        // amount, so a 600 px container shifts each by 300 px.
        int seatsContainerWidth = normalLayout.seatsLayout2.getMeasuredWidth() / 2;
        AbstractSeatView firstSeat = normalLayout.seatView0;
        ObjectAnimator seatLeftAni = ObjectAnimator.ofFloat(firstSeat, "translationX", 0, -seatsContainerWidth);
        ObjectAnimator seatRightAni = ObjectAnimator.ofFloat(normalLayout.seatView1, "translationX", 0, -seatsContainerWidth);
        ObjectAnimator lastRightAni = ObjectAnimator.ofFloat(normalLayout.seatView2, "translationX", 0, -seatsContainerWidth);

        ((RelativeLayout.LayoutParams)normalLayout.tvGold.getLayoutParams()).topMargin = DensityUtils.dpIntToPx(3);
        // The 3 dp top margin on the gold text is applied at once through requestLayout, not
        // animated with the rest.
        normalLayout.tvGold.requestLayout();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(transX, lastTransY, seatLeftAni, seatRightAni, lastRightAni,
                compereTransX, scaleX, scaleY, headScaleX, headScaleY);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimationEndListener(this));
        animatorSet.start();
    }
}
