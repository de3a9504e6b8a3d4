/*
 * Restarts a face capture when the start view is tapped. It disables the view, resets detection,
 * returns the fragment to face search and starts the camera preview with the current facing.
 */
package com.webank.facelight.ui.verify;

import android.view.View;

import com.webank.facelight.tools.FaceDetectState;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.wecamera.config.feature.CameraFacing;

class FaceStartClickListener implements View.OnClickListener {
    final FaceRecordFragment fragment;

    FaceStartClickListener(final FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Stays disabled until CompletionListener re-enables it after the camera start finishes,
        // so taps are ignored while the start is running.
        fragment.delayTimeView.setEnabled(false);
        FaceDetectState.reset();
        fragment.backToFindFace();
        fragment.statusHandler.setStatus(FaceVerifyStatus.Status.FINDFACE);
        // The facing is read from the camera manager and applied to the fragment before the
        // preview starts.
        CameraFacing cameraFacing = fragment.cameraManager.getFacing();
        fragment.updateCameraFacing(cameraFacing);
        fragment.cameraManager.start(fragment.previewView, new CompletionListener(this));
    }
}
