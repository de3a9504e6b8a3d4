/*
 * Runnable that calls ShowAllTextView.updateText each time it runs.
 */
package com.pelraria.busniess.family.view;

class ShowAllTextRunnable implements Runnable {

    final ShowAllTextView view;

    ShowAllTextRunnable(ShowAllTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.updateText();
    }
}
