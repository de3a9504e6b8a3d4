/*
 * Interpolates the switch's drawn state on each animation frame from the animator's float
 * fraction, choosing which fields to blend by the switch's animate state, then posts a redraw.
 */
package com.pelraria.common.view.widget;

import android.animation.ValueAnimator;

class SwitchButtonAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwitchButton switchButton;

    SwitchButtonAnimatorUpdateListener(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // States 1, 3 and 4 blend each field from beforeState toward afterState; state 1 leaves
        // buttonX untouched.
        if (switchButton.animateState == 1 || switchButton.animateState == 3 || switchButton.animateState == 4) {

            switchButton.viewState.checkedLineColor = (Integer) switchButton.argbEvaluator.evaluate(value, switchButton.beforeState.checkedLineColor,
                    switchButton.afterState.checkedLineColor);
            // Linear blend: with a before radius of 0, an after radius of 10 and a value of 0.3,
            // the radius becomes 0 + 10 * 0.3 = 3.
            switchButton.viewState.radius = switchButton.beforeState.radius + (switchButton.afterState.radius - switchButton.beforeState.radius) * value;

            if (switchButton.animateState != 1) {

                switchButton.viewState.buttonX = switchButton.beforeState.buttonX + (switchButton.afterState.buttonX - switchButton.beforeState.buttonX) * value;
            }

            switchButton.viewState.borderColor = (Integer) switchButton.argbEvaluator.evaluate(value, switchButton.beforeState.borderColor,
                    switchButton.afterState.borderColor);
        } else if (switchButton.animateState == 5) {

            switchButton.viewState.buttonX = switchButton.beforeState.buttonX + (switchButton.afterState.buttonX - switchButton.beforeState.buttonX) * value;
            // In state 5, colours and radius follow the knob's position rather than the fraction:
            // with a min of 10, a max of 50 and a buttonX of 30, concaveFraction is 0.5.
            float concaveFraction = (switchButton.viewState.buttonX - switchButton.buttonMinX)
                    / (switchButton.buttonMaxX - switchButton.buttonMinX);

            switchButton.viewState.borderColor = (Integer) switchButton.argbEvaluator
                    .evaluate(concaveFraction, switchButton.uncheckColor, switchButton.checkedColor);

            switchButton.viewState.radius = switchButton.viewRadius * concaveFraction;

            switchButton.viewState.checkedLineColor = (Integer) switchButton.argbEvaluator.evaluate(concaveFraction, 0, switchButton.checkLineColor);
        }
        // Every frame posts a redraw, including frames in states not handled above.
        switchButton.postInvalidate();
    }
}
