/*
 * Runs after the wave animation ends to interpret a mid-mode face compare response for
 * FaceRecordFragment. It copies code, message, sign, scores and retry flag onto the fragment. On
 * success it passes the host's request to access$12800; otherwise it reports the compare server
 * error domain through access$11500. A missing response, result or code counts as a failure.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.Request.GetFaceCompareResultMidMode;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

class MidModeResultHandler implements DynamicWave.OnWaveEndListener {

    /**
     * May be null; onWaveEnd treats null as a failed upload.
     */
    final GetFaceCompareResultMidMode.GetResultMidModeResponse response;
    final FaceRecordCallbackHostV1 outer;

    MidModeResultHandler(FaceRecordCallbackHostV1 host, GetFaceCompareResultMidMode.GetResultMidModeResponse response) {
        this.outer = host;
        this.response = response;
    }

    @Override
    public void onWaveEnd() {
        if (this.response != null) {
            GetFaceCompareResultMidMode.Result result = (GetFaceCompareResultMidMode.Result) this.response.result;
            // Code and message are copied before result is checked, so a null result still leaves
            // the server's code and message on the fragment.
            this.outer.fragment.faceCode = this.response.code;
            this.outer.fragment.faceMsg = this.response.msg;
            if (result == null) {
                WLogger.e("FaceRecordFragment",
                    "Mid Mode upload failed! " +
                        "result is null! baseResponse.code:"
                        + this.response.code +
                        "; baseResponse.msg:" +
                        this.response.msg
                );
                // A null result clears sign and then falls through to the shared access$11500 call
                // at the end of the method.
                this.outer.fragment.sign = null;
            } else {
                WLogger.i(
                    "FaceRecordFragment",
                    "Mid Mode upload  faceCode=" +
                        this.outer.fragment.faceCode +
                        "; faceMsg=" +
                        this.outer.fragment.faceMsg +
                        "; sign=" + result.sign +
                        "; retry=" +
                        result.retry
                );
                this.outer.fragment.sign = result.sign;
                this.outer.fragment.liveRate = result.liveRate;
                this.outer.fragment.similarity = result.similarity;
                // Missing scores are replaced by a fixed text, so both fields are non-null after
                // this point.
                if (this.outer.fragment.liveRate == null) {
                    this.outer.fragment.liveRate = "分数为空";
                }
                if (this.outer.fragment.similarity == null) {
                    this.outer.fragment.similarity = "分数为空";
                }
                // isRetry keeps its earlier value when the server sends no retry flag.
                if (result.retry != null) {
                    this.outer.fragment.isRetry = result.retry;
                }
                // Only "0" counts as success and goes to access$12800. Any other code goes to
                // access$11500, and a null code is first set to "51200". Each branch returns, so
                // the final call is not reached a second time.
                if (this.outer.fragment.faceCode == null) {
                    WLogger.e("FaceRecordFragment", "Mid Mode upload failed! faceCode is null!");
                    this.outer.fragment.faceCode = "51200";
                    FaceRecordFragment.access$11500(this.outer.fragment, "WBFaceErrorDomainCompareServer");
                    return;
                } else if (this.outer.fragment.faceCode.equals("0")) {
                    WLogger.i("FaceRecordFragment", "Mid Mode verify success");
                    FaceRecordCallbackHostV1 host = this.outer;
                    FaceRecordFragment.access$12800(host.fragment, host.request);
                    return;
                } else {
                    WLogger.i("FaceRecordFragment", "mid Mode verify failed!");
                    FaceRecordFragment.access$11500(this.outer.fragment, "WBFaceErrorDomainCompareServer");
                    return;
                }
            }
        } else {
            WLogger.i("FaceRecordFragment", "mid Mode upload failed! baseResponse is null！");
            // A null response sets code "51200", a fixed message and a null sign, then reaches the
            // final access$11500 call.
            this.outer.fragment.faceCode = "51200";
            this.outer.fragment.faceMsg = "返回baseResponse为空";
            this.outer.fragment.sign = null;
        }
        FaceRecordFragment.access$11500(this.outer.fragment, "WBFaceErrorDomainCompareServer");
    }
}
