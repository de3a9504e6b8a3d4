/*
 * Maps camera library errors to a call on FaceRecordFragment.access$10000 with a numeric code and
 * the exception's message; codes it does not recognise are only printed as a stack trace.
 */
package com.webank.facelight.ui.verify;

import com.webank.mbank.wecamera.error.CameraErrorCallback;
import com.webank.mbank.wecamera.error.CameraException;

class CameraErrorListener implements CameraErrorCallback {
    final FaceRecordFragment parent;

    CameraErrorListener(FaceRecordFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onError(CameraException exception) {
        // Codes 1, 11 and 21 pass -1 and code 3 passes -2; for example, code 21 fails the first
        // two tests and reaches the -1 branch, while code 5 is printed.
        int i = exception.code();
        if (i != 1) {
            if (i != 3) {
                if (i != 11 && i != 21) {
                    exception.printStackTrace();
                } else {
                    FaceRecordFragment.access$10000(this.parent, -1, exception.message());
                }
            } else {
                FaceRecordFragment.access$10000(this.parent, -2, exception.message());
            }
        } else {
            FaceRecordFragment.access$10000(this.parent, -1, exception.message());
        }
    }
}
