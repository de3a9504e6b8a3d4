// Part of the stand-in for the WeBank cloud face-verify SDK (com.webank.facelight), which no registry serves.
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

/**
 * Whether the face-verify session could be set up.
 */
public interface WbCloudFaceVeirfyLoginListner {

    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
