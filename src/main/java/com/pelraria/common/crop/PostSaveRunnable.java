/*
 * Main-thread follow-up queued by SaveBitmapRunnable. It calls the activity's saveAndFinish once
 * the save attempt has ended.
 */
package com.pelraria.common.crop;

class PostSaveRunnable implements Runnable {
    final SaveBitmapRunnable owner;

    PostSaveRunnable(SaveBitmapRunnable saveBitmapRunnable) {
        this.owner = saveBitmapRunnable;
    }

    @Override
    public void run() {
        this.owner.activity.saveAndFinish();
    }
}
