/*
 * Chooses a camera preview size through the FeatureSelector hook. It fixes 1280x720 on the
 * GT-I9508 model and returns null on every other device.
 */
package com.webank.facelight.ui.preview;

import android.os.Build;

import com.webank.mbank.wecamera.config.FeatureSelector;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.hardware.CameraV;

import java.util.List;

public class PreviewSizeSelector implements FeatureSelector {
    @Override
    public Object select(List list, CameraV camera) {
        return choosePreviewSize(list, camera);
    }

    /**
     * The candidate list and the camera are never consulted.
     */
    public Size choosePreviewSize(List<Size> list, CameraV camera) {

        Size size=null;
        if (android.os.Build.MODEL.equals("GT-I9508")) {
            size=new Size(1280, 720);
        }
        return size;
    }
}
