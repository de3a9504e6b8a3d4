/*
 * Animates the bottom margin of the live input bar. Each frame writes the animated integer into
 * the shared layout params and lays the bar out again, and the frame that lands on the target
 * margin detaches the bar.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class BottomMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseVideoLiveView view;
    final RelativeLayout.LayoutParams params;
    final int targetMargin;

    BottomMarginUpdateListener(BaseVideoLiveView view, RelativeLayout.LayoutParams params, int targetMargin) {
        this.view = view;
        this.params = params;
        this.targetMargin = targetMargin;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values: a Float would throw a ClassCastException at
        // this cast.
        int value = (int) animation.getAnimatedValue();
        params.bottomMargin = value;
        view.liveInputLayout.requestLayout();
        // An exact match is needed, so if the last frame's value is not targetMargin, onDetach is
        // not called.
        if (value == targetMargin) {
            view.liveInputLayout.onDetach();
        }
    }
}
