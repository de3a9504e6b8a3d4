/*
 * Handles the back key on the comparison result screen by reporting a final WbFaceVerifyResult to
 * the SDK's result listener and then finishing the hosting activity. The outcome comes from what
 * the fragment stored earlier: uploadVerifySuccess, sign, liveRate, similarity, faceCode and
 * faceMsg. Setting the fragment's clicked flag means only the first back press is acted on.
 */
package com.webank.facelight.ui.verify;

import android.view.KeyEvent;
import android.view.View;

import com.webank.facelight.R;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;

/**
 * 比对退出
 */
class CompareBackKeyListener implements View.OnKeyListener {

    final FaceResultFragment fragment;

    CompareBackKeyListener(FaceResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 按手机返回键，只处理一次
        if ((event.getAction() == KeyEvent.ACTION_UP) && keyCode == KeyEvent.KEYCODE_BACK && !this.fragment.clicked) {
            // This is set before any callback, so a later back press falls through and returns
            // false.
            this.fragment.clicked = true;
            // On success the listener is notified before the activity check, so the result is
            // still delivered when the fragment is detached.
            if (this.fragment.uploadVerifySuccess) {
                this.fragment.verifySdk.setIsFinishedVerify(true);
                if (this.fragment.verifySdk.getWbFaceVerifyResultListener() != null) {
                    WbFaceVerifyResult result = new WbFaceVerifyResult();
                    result.setIsSuccess(true);
                    result.setOrderNo(this.fragment.verifySdk.getOrderNo());
                    result.setSign(this.fragment.sign);
                    result.setLiveRate(this.fragment.liveRate);
                    result.setSimilarity(this.fragment.similarity);
                    result.setError(null);
                    this.fragment.verifySdk.getWbFaceVerifyResultListener().onFinish(result);
                }
                if (this.fragment.getActivity() == null) {
                    return true;
                }
            } else {
                // On failure the activity is checked first, so a detached fragment neither marks
                // the verify finished nor notifies the listener.
                if (this.fragment.getActivity() == null) {
                    return true;
                }
                this.fragment.verifySdk.setIsFinishedVerify(true);
                if (this.fragment.verifySdk.getWbFaceVerifyResultListener() != null) {
                    WbFaceVerifyResult result = new WbFaceVerifyResult();
                    result.setIsSuccess(false);
                    result.setOrderNo(this.fragment.verifySdk.getOrderNo());
                    result.setSign(this.fragment.sign);
                    result.setLiveRate(this.fragment.liveRate);
                    result.setSimilarity(this.fragment.similarity);
                    WbFaceError error = new WbFaceError();
                    String mDesc;
                    // Codes 51100 and 51200 count as network failures with a fixed localized
                    // description, and any other code is a server failure described by faceMsg.
                    // For example, faceCode "51200" gives domain WBFaceErrorDomainCompareNetwork
                    // with its desc taken from wbcf_request_fail.
                    if (this.fragment.faceCode.equals("51100") || this.fragment.faceCode.equals("51200")) {
                        error.setDomain("WBFaceErrorDomainCompareNetwork");
                        error.setCode(this.fragment.faceCode);
                        mDesc = this.fragment.getStringSafe(R.string.wbcf_request_fail);
                    } else {
                        error.setDomain("WBFaceErrorDomainCompareServer");
                        error.setCode(this.fragment.faceCode);
                        mDesc = this.fragment.faceMsg;
                    }
                    error.setDesc(mDesc);
                    // The server message is kept as the reason whichever domain was chosen.
                    error.setReason(this.fragment.faceMsg);
                    result.setError(error);
                    this.fragment.verifySdk.getWbFaceVerifyResultListener().onFinish(result);
                }
            }
            this.fragment.getActivity().finish();
            return true;
        }
        return false;
    }

}
