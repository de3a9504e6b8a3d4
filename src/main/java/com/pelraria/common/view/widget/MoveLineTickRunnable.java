/*
 * Each run decrements the layout's line offset by one and invalidates it, so the next draw uses
 * the new offset.
 */
package com.pelraria.common.view.widget;

class MoveLineTickRunnable implements Runnable {
    final MoveLineFrameLayout moveLineLayout;

    MoveLineTickRunnable(MoveLineFrameLayout moveLineLayout) {
        this.moveLineLayout = moveLineLayout;
    }

    @Override
    public void run() {
        moveLineLayout.lineOffset--;
        moveLineLayout.invalidate();
    }
}
