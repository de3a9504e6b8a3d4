/*
 * Each run decrements the layout's ball offset by one and invalidates it, so the next draw uses
 * the new offset.
 */
package com.pelraria.common.view.widget;

class MoveBallTickRunnable implements Runnable {
    final MoveBallFrameLayout moveBallLayout;

    MoveBallTickRunnable(MoveBallFrameLayout moveBallLayout) {
        this.moveBallLayout = moveBallLayout;
    }

    @Override
    public void run() {
        moveBallLayout.ballOffset--;
        moveBallLayout.invalidate();
    }
}
