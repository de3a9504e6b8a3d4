/*
 * Runnable that clears the animating and text-shown flags of the small-gift view, then shows the
 * next luck count.
 */
package com.pelraria.busniess.gift.view;

class SmallGiftResetTask implements Runnable {
    private final SmallGiftView view;

    SmallGiftResetTask(SmallGiftView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.luckAnimating = false;
        view.luckTextShown = false;
        view.showNextLuckTimes();
    }
}
