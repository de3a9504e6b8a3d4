/*
 * Runnable posted by NetRequestCallback.onError that closes the callback's dialog through
 * dismissSafely two seconds later.
 */
package com.pelraria.busniess.hongbao.view;

class NetErrorDismissTask implements Runnable {
    NetErrorDismissTask(NetRequestCallback netRequestCallback) {
        this.callback = netRequestCallback;
    }

    public void run() {
        callback.dialog.dismissSafely();
    }

    final NetRequestCallback callback;
}
