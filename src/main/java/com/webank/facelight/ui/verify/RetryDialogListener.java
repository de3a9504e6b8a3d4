/*
 * Button handler for the retry dialog built by ShowRetryDialogTask. Confirm dismisses it and
 * returns FaceRecordFragment to PREVIEW. Cancel dismisses it, logs an analytics event, marks
 * verification finished, reports a failed result built from the task's domain, code, message and
 * reason, and finishes the activity.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.ui.component.ConfirmDialog;
import com.webank.facelight.wbanalytics.WBAnalyticsService;

class RetryDialogListener implements ConfirmDialog.OnButtonClickListener {
    final ShowRetryDialogTask outer;

    RetryDialogListener(ShowRetryDialogTask task) {
        this.outer = task;
    }

    @Override
    public void onConfirm() {
        if (outer.parent.retryDialog != null) {
            outer.parent.retryDialog.dismiss();
        }
        // previewRequested is set before the status change, so it is already true when the status
        // handler receives PREVIEW.
        outer.parent.previewRequested = true;
        outer.parent.statusHandler.changeStatus(FaceVerifyStatus.Status.PREVIEW);
    }

    @Override
    public void onCancel() {
        if (outer.parent.retryDialog != null) {
            outer.parent.retryDialog.dismiss();
        }
        // The event value joins code and reason with a comma; for example, code "1" and reason "x"
        // give "1,x".
        WBAnalyticsService.trackCustomKVEvent(this.outer.parent.getActivity().getApplicationContext(), "active_returnresult", this.outer.code + "," + this.outer.reason, null);
        outer.parent.verifySdk.setIsFinishedVerify(true);
        // The result listener is notified only if one is registered; the result reports failure
        // and carries a null sign.
        if (outer.parent.verifySdk.getWbFaceVerifyResultListener() != null) {
            WbFaceVerifyResult result = new WbFaceVerifyResult();
            result.setIsSuccess(false);
            result.setOrderNo(outer.parent.verifySdk.getOrderNo());
            result.setSign(null);
            WbFaceError error = new WbFaceError();
            error.setDomain(this.outer.domain);
            error.setCode(this.outer.code);
            error.setDesc(this.outer.message);
            error.setReason(this.outer.reason);
            result.setError(error);
            outer.parent.verifySdk.getWbFaceVerifyResultListener().onFinish(result);
        }
        if (outer.parent.getActivity() != null) {
            outer.parent.getActivity().finish();
        }
    }
}
