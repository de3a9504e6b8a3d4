/*
 * Resets the live detection screen on the UI thread after no face is detected, unless the fragment
 * state is 1 or 2. The reset hides and stops the tip view and sets state -1 on both the fragment
 * and the face frame. It also discards any recorded video when MediaCodec is configured, raises
 * app brightness and returns the status manager to FINDFACE.
 */
package com.webank.facelight.ui.verify;

import android.view.View;

import com.tencent.youtufacelive.tools.YTUtils;
import com.webank.facelight.config.FaceVerifyConfig;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.normal.tools.WLogger;
import com.webank.record.WeMediaManager;

import java.io.File;

class NoFaceResetRunnable implements Runnable {

    final NoFaceListener2 listener;

    NoFaceResetRunnable(NoFaceListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WLogger.e(FaceLiveFragment.TAG, "FaceLiveFragment onDetectNoFaceInFaceLive mState="
                + listener.fragment.state);
        // States 1 and 2 are left alone, and every other value, including -1 and 0, is reset.
        if (listener.fragment.state == 2
                || listener.fragment.state == 1) {
            WLogger.d(FaceLiveFragment.TAG, "mState=" + listener.fragment.state + ",no need reset");
        } else {
            listener.fragment.tipView.setVisibility(View.GONE);
            listener.fragment.state = -1;
            listener.fragment.notifyState(listener.fragment.state);
            listener.fragment.faceFrame.setState(listener.fragment.state);
            listener.fragment.tipView.stop();
            if (FaceVerifyConfig.getInstance().useMediaCodec()) {
                // Recording is stopped before its file is deleted. A null path or a missing file
                // skips the deletion, and a failed delete is only logged.
                WeMediaManager.getInstance().stop(false);
                String oldFilePath = listener.fragment.getVideoPath();
                if (oldFilePath != null) {
                    File file = new File(oldFilePath);
                    if (file.exists()) {
                        WLogger.d(FaceLiveFragment.TAG, "old video exist!");
                        boolean result = file.delete();
                        if (!result) {
                            WLogger.e(FaceLiveFragment.TAG, "old video  detele failed!");
                        } else {
                            WLogger.d(FaceLiveFragment.TAG, "old video detele!");
                        }
                    }
                }
            }
            YTUtils.setAppBrightness(listener.fragment.getActivity(), 255);
            listener.fragment.statusManager.setStatus(FaceVerifyStatus.Status.FINDFACE);
        }
    }

}
