/*
 * Treats the back key on the face record screen as a user cancel. It marks the verification
 * finished and, when a host listener is set, sends it a failed result with a cancel error. It then
 * dismisses any open dialog and finishes the activity.
 */
package com.webank.facelight.ui.verify;

import android.view.KeyEvent;
import android.view.View;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.wbanalytics.WBAnalyticsService;
import com.webank.normal.tools.WLogger;

class BackKeyListener implements View.OnKeyListener {
    final FaceRecordFragment fragment;

    BackKeyListener(final FaceRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 返回按键：取消验证并退出
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key release is handled and the press returns false, so the cancel runs once per
        // press rather than on both down and up.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            WLogger.d("FaceRecordFragment", "KEYCODE_BACK");
            // The status and the finished flag are set before the callback, so the SDK is already
            // final when the host is notified.
            fragment.statusHandler.setStatus(FaceVerifyStatus.Status.FINISHED);
            fragment.verifySdk.setIsFinishedVerify(true);
            if (fragment.verifySdk.getWbFaceVerifyResultListener() != null) {
                // The analytics event is sent only when a listener exists.
                WBAnalyticsService.trackCustomKVEvent(fragment.getActivity().getApplicationContext(), "active_facepage_exit_self", "手机返回键", null);
                WbFaceVerifyResult result = new WbFaceVerifyResult();
                result.setIsSuccess(false);
                result.setOrderNo(fragment.verifySdk.getOrderNo());
                result.setSign(null);
                WbFaceError error = new WbFaceError();
                error.setDomain("WBFaceErrorDomainNativeProcess");
                error.setCode("41000");
                error.setDesc("用户取消");
                error.setReason("手机返回键：用户验证中取消");
                result.setError(error);
                fragment.verifySdk.getWbFaceVerifyResultListener().onFinish(result);
            }
            // The dialog is dismissed and cleared before finishing, so it is not left attached to
            // a finishing activity.
            if (fragment.dialog != null) {
                fragment.dialog.dismiss();
                fragment.dialog = null;
            }
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;
        }
        return false;
    }
}
