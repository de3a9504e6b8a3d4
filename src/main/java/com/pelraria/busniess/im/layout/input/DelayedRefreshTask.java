/*
 * Runnable that, each time it runs, tells the layout's chatInputHandler the input line count
 * changed.
 */
package com.pelraria.busniess.im.layout.input;

class DelayedRefreshTask implements Runnable {
    final CustomInputLayout inputLayout;

    DelayedRefreshTask(CustomInputLayout layout) {
        this.inputLayout = layout;
    }

    @Override
    public void run() {
        this.inputLayout.chatInputHandler.onLineCountChanged();
    }
}
