/*
 * Runnable that only calls openKeyboard on the view, so that call can be posted or scheduled as a
 * task.
 */
package com.pelraria.busniess.input.widget;

class ShowPanelRunnable implements Runnable {

    final SimpleInputView view;

    ShowPanelRunnable(SimpleInputView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.openKeyboard();
    }
}
