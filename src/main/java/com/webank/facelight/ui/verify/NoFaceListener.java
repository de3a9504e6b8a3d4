/*
 * Turns the SDK's no-face callback into a UI-thread task that sends the record fragment back to
 * face search.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.listerners.WbCloudFaceNoFaceListener;
import com.webank.normal.thread.ThreadOperate;

class NoFaceListener implements WbCloudFaceNoFaceListener {
    final FaceRecordFragment fragment;

    NoFaceListener(FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetectNoFaceInFaceLive() {
        // Posted rather than run directly, because the runnable changes views and status.
        ThreadOperate.runOnUiThread(new BackToFindFaceRunnable(this));
    }
}
