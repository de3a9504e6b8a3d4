/*
 * Runnable that calls finish on the given countdown layout whenever it is run.
 */
package com.pelraria.busniess.live.view;

class CountDownTickTask implements Runnable {
    final LiveCountDownLayout layout;

    CountDownTickTask(LiveCountDownLayout countDownLayout) {
        this.layout = countDownLayout;
    }

    @Override
    public void run() {
        layout.finish();
    }
}
