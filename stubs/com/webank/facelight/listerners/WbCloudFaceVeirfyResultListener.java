// Part of the stand-in for the WeBank cloud face-verify SDK (com.webank.facelight), which no registry serves.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceVerifyResult;

/**
 * The verification's result.
 */
public interface WbCloudFaceVeirfyResultListener {

    void onFinish(WbFaceVerifyResult result);
}
