/*
 * Receives the image path picked in the picture dialog and, only when a file exists at that path,
 * passes its absolute path to the pre-live layout as the live cover.
 */
package com.pelraria.busniess.live.activity;

import com.pelraria.photo.dialog.SelectPicDialog;

import java.io.File;

class LiveCoverPickListener implements SelectPicDialog.PickResultListener {

    final LivePushActivity activity;

    LiveCoverPickListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(int requestCode, String path) {
        File coverFile = new File(path);
        if (coverFile.exists()) {
            activity.livePreLayout.setLiveCover(coverFile.getAbsolutePath());
        }
    }
}
