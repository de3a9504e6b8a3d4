/*
 * Wave-end listener for FaceRecordCallbackHost that records an upload network failure. It logs the
 * message, sets faceCode "51100" and a composed faceMsg, copies both plus isRetry into the
 * fragment's resultBundle, then calls access$11500 with the network error domain.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

class UploadFailureHandlerV2 implements DynamicWave.OnWaveEndListener {
    final FaceRecordCallbackHost outer;
    final String message;
    final int code;

    UploadFailureHandlerV2(FaceRecordCallbackHost host, String message, int code) {
        this.outer = host;
        this.message = message;
        this.code = code;
    }

    @Override
    public void onWaveEnd() {
        WLogger.w("FaceRecordFragment", "upload failed！" + this.message);
        this.outer.fragment.faceCode = "51100";
        // For example, code 500 with message "timeout" gives "code=500,msg=timeout".
        this.outer.fragment.faceMsg = "code=" + this.code + ",msg=" + this.message;
        this.outer.fragment.resultBundle.putString("faceCode", this.outer.fragment.faceCode);
        this.outer.fragment.resultBundle.putString("faceMsg", this.outer.fragment.faceMsg);
        this.outer.fragment.resultBundle.putString("isRetry", this.outer.fragment.isRetry);
        FaceRecordFragment.access$11500(this.outer.fragment, "WBFaceErrorDomainCompareNetwork");
    }
}
