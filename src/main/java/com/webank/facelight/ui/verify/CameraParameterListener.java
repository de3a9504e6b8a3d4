/*
 * Receives camera parameter callbacks from the preview handler thread and passes the metering
 * rectangle to the live fragment; the no-face callback only logs.
 */
package com.webank.facelight.ui.verify;

import android.graphics.Rect;

import com.tencent.youtufacelive.YTPreviewHandlerThread;
import com.webank.normal.tools.WLogger;

class CameraParameterListener implements YTPreviewHandlerThread.ISetCameraParameterListener {
    final FaceLiveFragment fragment;

    CameraParameterListener(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSetMeteringAreas(Rect rect, float x, float y, float scale) {
        WLogger.e(FaceLiveFragment.TAG, "onDrawRect threadName=" + Thread.currentThread().getName());
        // x, y and scale are ignored; only the rectangle is forwarded.
        fragment.setMeteringRect(rect);
    }

    @Override
    public void onNoFace() {
        WLogger.e(FaceLiveFragment.TAG, "onDrawRect no face ,threadName=" + Thread.currentThread().getName());
    }
}
