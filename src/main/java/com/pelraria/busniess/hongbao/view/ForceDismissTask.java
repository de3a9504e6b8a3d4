/*
 * Runnable that closes the dialog owning the given RainSubmitCallback through dismissSafely.
 */
package com.pelraria.busniess.hongbao.view;

class ForceDismissTask implements Runnable {
    ForceDismissTask(RainSubmitCallback rainSubmitCallback) {
        this.callback = rainSubmitCallback;
    }

    public void run() {
        callback.owner.dismissSafely();
    }

    final RainSubmitCallback callback;
}
