/*
 * Runs onSuccess on the main thread after the image write. saveBitmap posts this task only when
 * the callback is non-null.
 */
package com.pelraria.cloud.upload;

class SuccessNotifyTask implements Runnable {

    final ShareInviteHelper owner;
    final ShareInviteHelper.ShareStepCallback callback;

    SuccessNotifyTask(ShareInviteHelper owner, ShareInviteHelper.ShareStepCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onSuccess();
    }
}
