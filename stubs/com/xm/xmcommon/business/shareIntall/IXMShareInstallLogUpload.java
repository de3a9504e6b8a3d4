// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.business.shareIntall;

/**
 * Sends the share-install log; the log module supplies it.
 */
public interface IXMShareInstallLogUpload {

    interface UploadCallback {

        void onResult(boolean success);
    }

    void uploadInstallLog(String shareInParams, String shareCodeParams, UploadCallback uploadCallback);
}
