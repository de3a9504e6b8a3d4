/*
 * Runs when a DynamicWave animation finishes and copies the mid-mode compare response into the
 * record fragment's faceCode, faceMsg, sign, liveRate, similarity and retry. A code of "0" with a
 * result body goes to FaceRecordFragment.access$12800. Every other path ends in
 * FaceRecordFragment.access$11500 with domain WBFaceErrorDomainCompareServer, including a missing
 * response, a missing body or a missing code.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.net.BaseResponse;
import com.webank.normal.tools.WLogger;

class MidModeUploadCallback implements DynamicWave.OnFinishListener {

    /**
     * Supplies the fragment whose fields are written and the arg passed on in the success case.
     */
    final FaceRecordCallbackHost owner;
    /**
     * May be null, which is handled below as a 51200 failure.
     */
    final GetFaceCompareResultMidMode.GetResultMidModeResponse response;

    MidModeUploadCallback(FaceRecordCallbackHost owner, GetFaceCompareResultMidMode.GetResultMidModeResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onFinish() {
        BaseResponse baseResponse = response;
        if (baseResponse != null) {
            // A null body is only logged, and sign is cleared while code and message keep the
            // server's values.
            final GetFaceCompareResultMidMode.Result result = (GetFaceCompareResultMidMode.Result) baseResponse.result;
            this.owner.fragment.faceCode = baseResponse.code;
            this.owner.fragment.faceMsg = response.msg;
            if (result != null) {
                WLogger.i("FaceRecordFragment", "Mid Mode upload  faceCode=" + owner.fragment.faceCode + "; faceMsg=" + owner.fragment.faceMsg + "; sign=" + result.sign + "; retry=" + result.retry);
                this.owner.fragment.sign = result.sign;
                this.owner.fragment.liveRate = result.liveRate;
                this.owner.fragment.similarity = result.similarity;
                // Missing scores are replaced with placeholder text, so readers such as the back
                // key listener get a non-null string.
                if (this.owner.fragment.liveRate == null) {
                    this.owner.fragment.liveRate = "分数为空";
                }
                if (this.owner.fragment.similarity == null) {
                    this.owner.fragment.similarity = "分数为空";
                }
                // retry is overwritten only when the server sends one; otherwise the fragment
                // keeps its earlier value.
                if (result.retry != null) {
                    this.owner.fragment.retry = result.retry;
                }
                if (this.owner.fragment.faceCode != null) {
                    if (this.owner.fragment.faceCode.equals("0")) {
                        WLogger.i("FaceRecordFragment", "Mid Mode verify success");
                        // The early return keeps the failure call at the end from running.
                        FaceRecordFragment.access$12800(this.owner.fragment, this.owner.arg);
                        return;
                    }
                    WLogger.i("FaceRecordFragment", "mid Mode verify failed!");
                } else {
                    WLogger.e("FaceRecordFragment", "Mid Mode upload failed! faceCode is null!");
                    // A null code becomes 51200, which the comparison back key listener classifies
                    // as a network error.
                    this.owner.fragment.faceCode = "51200";
                }
            } else {
                WLogger.e("FaceRecordFragment", "Mid Mode upload failed! result is null! baseResponse.code:" + response.code + "; baseResponse.msg:" + response.msg);
                this.owner.fragment.sign = null;
            }
        } else {
            WLogger.i("FaceRecordFragment", "mid Mode upload failed! baseResponse is null！");
            // Uses the same 51200 code as a missing faceCode, with a message saying the response
            // was empty.
            this.owner.fragment.faceCode = "51200";
            this.owner.fragment.faceMsg = "返回baseResponse为空";
            this.owner.fragment.sign = null;
        }
        FaceRecordFragment.access$11500(this.owner.fragment, "WBFaceErrorDomainCompareServer");
    }
}
