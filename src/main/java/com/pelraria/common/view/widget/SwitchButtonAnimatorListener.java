/*
 * Advances the switch's animation state when an animator finishes; start, cancel and repeat events
 * are ignored.
 */
package com.pelraria.common.view.widget;

import android.animation.Animator;

class SwitchButtonAnimatorListener implements Animator.AnimatorListener {
    final SwitchButton switchButton;

    SwitchButtonAnimatorListener(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // States 1, 3, 4 and 5 each have a transition here; any other state returns without
        // posting a redraw.
        switch (switchButton.animateState) {
            case 3:
                switchButton.animateState = 0;
                break;

            case 1:
                // State 1 moves on to 2 with the check line colour cleared to 0 and the radius set
                // to the full view radius.
                switchButton.animateState = 2;

                switchButton.viewState.checkedLineColor = 0;
                switchButton.viewState.radius = switchButton.viewRadius;
                break;
            case 4:
                switchButton.animateState = 0;
                switchButton.postInvalidate();

                switchButton.notifyCheckedChanged();
                return;
            case 5:

                // State 5 flips checked only now, at the end, then resets to 0, redraws and
                // notifies; state 4 does the same without flipping.
                switchButton.checked = !switchButton.checked;
                switchButton.animateState = 0;
                switchButton.postInvalidate();

                switchButton.notifyCheckedChanged();
                return;
            default:
                return;
        }
        // Only states 1 and 3 reach this redraw, because states 4 and 5 redraw and return early.
        switchButton.postInvalidate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
