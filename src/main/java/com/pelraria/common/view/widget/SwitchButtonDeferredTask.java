/*
 * When run, starts the switch's pending drag, but only if no animation is in progress at that
 * moment.
 */
package com.pelraria.common.view.widget;

class SwitchButtonDeferredTask implements Runnable {
    final SwitchButton switchButton;

    SwitchButtonDeferredTask(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void run() {
        if (!switchButton.isAnimating()) {
            switchButton.startPendingDrag();
        }
    }
}
