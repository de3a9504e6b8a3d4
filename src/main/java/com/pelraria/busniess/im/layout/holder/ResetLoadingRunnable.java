/*
 * Clears the image holder's loaded flag; ImageVideoClickListener posts it 200 ms after opening a
 * local video so that taps are accepted again.
 */
package com.pelraria.busniess.im.layout.holder;

class ResetLoadingRunnable implements Runnable {
    final ImageVideoClickListener clickListener;

    ResetLoadingRunnable(ImageVideoClickListener imageVideoClickListener) {
        this.clickListener = imageVideoClickListener;
    }

    @Override
    public void run() {
        this.clickListener.holder.loaded = false;
    }
}
