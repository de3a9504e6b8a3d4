/*
 * Handles the back key during live detection. On key release it marks the status FINISHED and the
 * verify finished. When a result listener is set, it also records a tracking event and reports a
 * cancelled result with code 41000. It then stops the tip view if the fragment state is 0 and
 * finishes the activity when one is attached. Unlike the comparison screen's listener it keeps no
 * once-only flag, so each back release repeats this.
 */
package com.webank.facelight.ui.verify;

import android.view.KeyEvent;
import android.view.View;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.facelight.wbanalytics.WBAnalyticsService;

/**
 * 活体界面退出
 */
class LiveBackKeyListener implements View.OnKeyListener {

    final FaceLiveFragment fragment;

    LiveBackKeyListener(FaceLiveFragment f) {
        fragment = f;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 按手机返回键
        if ((event.getAction() == KeyEvent.ACTION_UP)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            // The status and the finished flag are set before notifying, so the listener already
            // sees the verify as ended.
            fragment.statusManager.setStatus(FaceVerifyStatus.Status.FINISHED);
            fragment.verifySdk.setIsFinishedVerify(true);
            if (fragment.verifySdk.getWbFaceVerifyResultListener() != null) {
                WBAnalyticsService.trackCustomKVEvent(fragment.getActivity().getApplicationContext(), "light_facepage_exit_self", "手机返回键",
                        null);
                WbFaceVerifyResult result = new WbFaceVerifyResult();
                result.setIsSuccess(false);
                result.setOrderNo(fragment.verifySdk.getOrderNo());
                // The cancelled result carries a null sign and leaves live rate and similarity
                // unset.
                result.setSign(null);
                WbFaceError error = new WbFaceError();
                error.setDomain("WBFaceErrorDomainNativeProcess");
                error.setCode("41000");
                error.setDesc("用户取消");
                error.setReason("手机返回键：用户验证中取消");
                result.setError(error);
                fragment.verifySdk.getWbFaceVerifyResultListener().onFinish(result);
            }
            if (fragment.state == 0) {
                fragment.tipView.stop();
            }
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
            // Any back key release is consumed, while other keys and key-down events return false.
            return true;
        }
        return false;
    }
}
