package com.webank.facelight.ui.preview;

import android.os.Build;

import com.webank.mbank.wecamera.config.f;
import com.webank.mbank.wecamera.config.feature.b_2;
import com.webank.mbank.wecamera.hardware.CameraV;

import java.util.List;

public class PreviewSizeSelector implements f {
    @Override
    public Object a(List list, CameraV camera) {
        return choosePreviewSize(list, camera);
    }

    /**
     * Only the GT-I9508 model gets a fixed 1280 by 720 value. Every other device gets null.
     */
    public b_2 choosePreviewSize(List<b_2> list, CameraV camera) {

        b_2 size=null;
        if (android.os.Build.MODEL.equals("GT-I9508")) {
            size=new b_2(1280, 720);
        }
        return size;
    }
}
