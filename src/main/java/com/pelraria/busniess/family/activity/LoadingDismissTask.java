package com.pelraria.busniess.family.activity;

/**
 * Posted to the UI thread once the cover upload succeeds or fails; it only hides the loading view.
 */
class LoadingDismissTask implements Runnable {

    final HeadImageUploadCallback owner;

    LoadingDismissTask(HeadImageUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.hideLoading();
    }
}
