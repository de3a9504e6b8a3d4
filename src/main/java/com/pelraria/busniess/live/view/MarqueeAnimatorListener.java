/*
 * After an animation ends, this listener turns the translationRoom text inside the play view's
 * translationLayout into a marquee.
 */
package com.pelraria.busniess.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;

import com.pelraria.busniess.live.widget.MarqueeTextView;
import com.xyz.qingtian.R;

class MarqueeAnimatorListener extends AnimatorListenerAdapter {
    final LiveVideoPlayView  playView;

    MarqueeAnimatorListener(LiveVideoPlayView view) {
        this.playView = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // If either the layout or the text view is missing, nothing changes.
        if (this.playView.translationLayout == null) return;
        MarqueeTextView marqueeTextView = (MarqueeTextView)this.playView.translationLayout.findViewById(R.id.translationRoom);
        if (marqueeTextView == null) return;
        marqueeTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of 1 stops the marquee after a single pass.
        marqueeTextView.setMarqueeRepeatLimit(1);
    }
}
