package com.pelraria.busniess.hongbao.view;

/**
 * Dismisses the dialog, run after a delay following the error toast.
 */
class NetErrorDismissTask implements Runnable {
    NetErrorDismissTask(NetRequestCallback netRequestCallback) {
        this.task = netRequestCallback;
    }

    public void run() {
        task.dialog.dismissSafely();
    }

    final NetRequestCallback task;
}
