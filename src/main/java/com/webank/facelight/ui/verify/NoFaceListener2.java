/*
 * Receives the no-face callback during live detection and moves the handling onto the UI thread by
 * posting a NoFaceResetRunnable.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.listerners.WbCloudFaceNoFaceListener;
import com.webank.normal.thread.ThreadOperate;

class NoFaceListener2 implements WbCloudFaceNoFaceListener {

    final FaceLiveFragment fragment;

    NoFaceListener2(FaceLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetectNoFaceInFaceLive() {
        ThreadOperate.runOnUiThread(new NoFaceResetRunnable(this));
    }
}
