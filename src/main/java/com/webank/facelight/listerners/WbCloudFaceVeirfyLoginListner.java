package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

/**
 * Whether the face-verify session could be set up.
 */
public interface WbCloudFaceVeirfyLoginListner {

    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
