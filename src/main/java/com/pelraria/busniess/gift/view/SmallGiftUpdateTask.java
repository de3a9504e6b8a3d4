/*
 * Runnable that hides the luck views of the given small-gift view when run.
 */
package com.pelraria.busniess.gift.view;

class SmallGiftUpdateTask implements Runnable {
    private final SmallGiftView view;

    SmallGiftUpdateTask(SmallGiftView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.hideLuckViews();
    }
}
