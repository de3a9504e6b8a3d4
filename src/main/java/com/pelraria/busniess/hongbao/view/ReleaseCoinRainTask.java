/*
 * Ends a coin rain: it asks the red packet view to clear on its next draw and then submits the
 * game.
 */
package com.pelraria.busniess.hongbao.view;

class ReleaseCoinRainTask implements Runnable {
    ReleaseCoinRainTask(CountdownHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.dialog.redPacketView.requestClear();
        handler.dialog.submitGame();
    }

    final CountdownHandler handler;
}
