/*
 * Camera callback for FaceRecordFragment. When the camera opens, it copies preview size, camera
 * id, facing and orientation into the fragment and the FaceVerifyConfig singleton, stores a
 * rotation value on Param, and notifies the fragment. When preview starts, it reports a success
 * result through the fragment's shared liveResult.
 */
package com.webank.facelight.ui.verify;

import android.hardware.Camera;

import com.webank.facelight.Request.Param;
import com.webank.facelight.config.FaceVerifyConfig;
import com.webank.mbank.wecamera.CameraAdapter;
import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraV;
import com.webank.mbank.wecamera.hardware.v1.CameraV1;
import com.webank.normal.tools.WLogger;
import com.webank.record.WeMediaManager;

class CameraOpenCallback extends CameraAdapter {
    final FaceRecordFragment parent;

    CameraOpenCallback(FaceRecordFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void previewAfterStart(CameraDevice device) {
        super.previewAfterStart(device);
        // Code 0 and message "success" are written to the shared liveResult before it is handed to
        // handleCameraResult, so the handler receives a success result.
        this.parent.liveResult.setCode(0);
        this.parent.liveResult.setMsg("success");
        this.parent.handleCameraResult(this.parent.liveResult);
    }

    @Override
    public void cameraOpened(CameraDevice device, CameraV camera, CameraConfig config) {
        super.cameraOpened(device, camera, config);
        WLogger.d("FaceRecordFragment", "cameraOpened ,previewSize=" + config.previewSize().toString());
        this.parent.previewWidth = config.previewSize().width();
        this.parent.previewHeight = config.previewSize().height();
        // previewWidth and previewHeight stored here are later read by PreviewStartTask to size
        // the camera view.
        this.parent.previewView.setPreviewWidth(this.parent.previewWidth);
        // The cast requires the opened camera to be a CameraV1; any other CameraV implementation
        // throws ClassCastException here.
        CameraV1 openedCamera = (CameraV1) camera;
        this.parent.cameraId = openedCamera.cameraId();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(this.parent.cameraId, cameraInfo);
        this.parent.cameraFacing = cameraInfo.facing;
        this.parent.cameraOrientation = cameraInfo.orientation;
        WLogger.d("FaceRecordFragment", "cameraInfo.orientation =" + cameraInfo.orientation);
        FaceRecordFragment.access$10100(this.parent, openedCamera.camera(), this.parent.cameraOrientation);
        // The config's camera facing is set to the literal 1, while the current facing stored next
        // comes from the opened camera's CameraInfo.
        FaceVerifyConfig.getInstance().setCameraFacing(1);
        FaceVerifyConfig.getInstance().setCurCameraFacing(this.parent.cameraFacing);
        FaceVerifyConfig.getInstance().setCameraOrientation(this.parent.cameraOrientation);
        int i = FaceVerifyConfig.getInstance().getTag();
        WLogger.d("FaceRecordFragment", "cameraOpened ,tag=" + i);
        int rotate;
        // Tag 7 gives rotation 90 and any other tag gives 270, so Param receives the string "90"
        // or "270".
        if (i == 7) {
            WLogger.d("FaceRecordFragment", "ROTATE 90");
            rotate = 90;
        } else {
            WLogger.d("FaceRecordFragment", "ROTATE 270");
            rotate = 270;
        }
        Param.setRolateInfo(String.valueOf(rotate));
        this.parent.onCameraOpened();
        // h264Path is fetched only when MediaCodec is configured; otherwise the fragment keeps its
        // previous value.
        if (FaceVerifyConfig.getInstance().useMediaCodec()) {
            this.parent.h264Path = WeMediaManager.getInstance().getH264Path();
        }
    }
}
