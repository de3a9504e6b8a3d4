package com.pelraria.busniess.chatroom.audio.view;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

/**
 * Applies an animated bottom margin to the container's animated view.
 */
class SeatMarginAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final AudioViewContainer container;
    final RelativeLayout.LayoutParams params;
    final int targetMargin;

    SeatMarginAnimListener(AudioViewContainer audioViewContainer, RelativeLayout.LayoutParams layoutParams, int i) {
        this.container = audioViewContainer;
        this.params = layoutParams;
        this.targetMargin = i;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int margin = (int) valueAnimator.getAnimatedValue();
        params.bottomMargin = margin;
        // Changing the LayoutParams field alone does not relayout the view, hence the request.
        container.chatView.requestLayout();
        // The chat scrolls to its end only on a frame whose value equals targetMargin exactly. For 0 to 120,
        // that is the frame reporting 120.
        if (margin == targetMargin) {
            container.chatView.flush();
        }
    }
}
