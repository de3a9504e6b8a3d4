/*
 * Dismisses loading on the activity reached through three nested owner references from an
 * UploadResultCallback.
 */
package com.pelraria.busniess.family.activity;

class RefreshRunnable implements Runnable {
    final UploadResultCallback owner;

    RefreshRunnable(UploadResultCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.owner.owner.activity.dismissLoading();
    }
}
