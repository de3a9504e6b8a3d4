/*
 * Dismisses the video-room creation activity's loading indicator. It is posted to the UI thread
 * after the cover upload ends, whether the upload succeeded or failed.
 */
package com.pelraria.busniess.family.activity;

class FamilyHeadFrameRefreshRunnable implements Runnable {
    final FamilyHeadFrameUploadCallback parent;

    FamilyHeadFrameRefreshRunnable(FamilyHeadFrameUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.parent.activity.dismissLoading();
    }
}
