/*
 * Watches the SVGA playback of one small-gift luck animation, identified by its index. From frame
 * 5 on it reveals the number view, and on finish it hides the current luck display and moves on to
 * the next one.
 */
package com.pelraria.busniess.gift.view;

import android.view.View;

import com.xyz.qingtian.svgaplayer.SVGACallback;

class SmallGiftPlayCallback implements SVGACallback {
    private final SmallGiftView view;
    final int index;

    SmallGiftPlayCallback(SmallGiftView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onFinished() {
        this.view.hideLuckTimes();
        this.view.showNextLuckTimes();
    }

    @Override
    public void onStep(int frame, double v) {
        final int limitFrame = 5;
        if (frame < limitFrame) {
            return;
        }
        // The INVISIBLE check means later frames skip the reveal and the listener call while the
        // view stays visible.
        if (this.view.numberTimesView.getVisibility() == View.INVISIBLE) {
            this.view.numberTimesView.setVisibility(View.VISIBLE);
            if (SmallGiftView.isSelfInviteCode(view.getSender()) && this.view.giftLuckAnimationListener != null) {
                this.view.giftLuckAnimationListener.onSelected(this.index);
            }
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onPause() {
    }
}
