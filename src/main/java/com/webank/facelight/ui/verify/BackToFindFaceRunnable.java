/*
 * Runs on the UI thread when no face is seen during liveness. It resets the record fragment to
 * face search and then sets its status to FINDFACE.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.normal.tools.WLogger;

class BackToFindFaceRunnable implements Runnable {
    final NoFaceListener listener;

    BackToFindFaceRunnable(final NoFaceListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WLogger.d("FaceRecordFragment", "back to find face");
        listener.fragment.backToFindFace();
        listener.fragment.statusHandler.setStatus(FaceVerifyStatus.Status.FINDFACE);
    }
}
