/*
 * Runnable posted by CountDownImageListener that calls finish on that listener's countdown layout.
 * Its layout field holds the listener, not the layout.
 */
package com.pelraria.busniess.live.view;

class LayoutRefreshTask implements Runnable {
    final CountDownImageListener layout;

    LayoutRefreshTask(CountDownImageListener listener) {
        this.layout = listener;
    }

    @Override
    public void run() {
        layout.layout.finish();
    }
}
