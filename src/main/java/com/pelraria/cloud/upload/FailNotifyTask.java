/*
 * Runs onFailed on the main thread after a failed save. saveBitmap posts this task only when the
 * callback is non-null.
 */
package com.pelraria.cloud.upload;

class FailNotifyTask implements Runnable {

    final ShareInviteHelper owner;
    final ShareInviteHelper.ShareStepCallback callback;

    FailNotifyTask(ShareInviteHelper owner, ShareInviteHelper.ShareStepCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFailed();
    }
}
