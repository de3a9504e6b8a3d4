/*
 * Wave-end listener that interprets a reflect-mode compare response for FaceLiveCallbackHost. It
 * copies code, message, retry and scores onto FaceLiveFragment. On code "0" it stores the sign and
 * passes the host's request to access$14100. A null response, null result, null code or any other
 * code goes to access$12700 with the compare server error domain.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

class ReflectUploadResultHandler implements DynamicWave.OnWaveEndListener {
    final FaceLiveCallbackHost outer;
    final GetFaceCompareResultReflectMode.GetResultReflectModeResponse response;

    ReflectUploadResultHandler(FaceLiveCallbackHost host, GetFaceCompareResultReflectMode.GetResultReflectModeResponse response) {
        this.outer = host;
        this.response = response;
    }

    @Override
    public void onWaveEnd() {
        GetFaceCompareResultReflectMode.Result result;
        if (response != null) {
            result = (GetFaceCompareResultReflectMode.Result) response.result;
            outer.fragment.faceCode = response.code;
            outer.fragment.faceMsg = response.msg;
            WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload success! faceCode:" + outer.fragment.faceCode + "; faceMsg:" + outer.fragment.faceMsg);
            // With a null result, faceMsg is overwritten with text quoting the server code and
            // message, while faceCode keeps the server's value.
            if (result == null) {
                WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload failed,result is null！");
                outer.fragment.faceMsg = "Reflect Mode upload failed，result is null! baseResponse.code=" + response.code + "; baseResponse.msg=" + response.msg;
                outer.fragment.sign = null;
                FaceLiveFragment.access$12700(outer.fragment, "WBFaceErrorDomainCompareServer");
                return;
            }
            WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload success! retry=" + result.retry);
            // retry is overwritten only when the server sends one; otherwise the previous value
            // survives.
            if (result.retry != null) {
                outer.fragment.retry = result.retry;
            }
            outer.fragment.liveRate = result.liveRate;
            outer.fragment.similarity = result.similarity;
            // Null scores become a fixed fallback text, so both fields are non-null from here on.
            if (outer.fragment.liveRate == null) {
                outer.fragment.liveRate = "分数为空";
            }
            if (outer.fragment.similarity == null) {
                outer.fragment.similarity = "分数为空";
            }
            // For example, code "0" leads to access$14100; a null code becomes "51200" with a
            // fixed message; any other value, such as "1", goes straight to access$12700.
            if (outer.fragment.faceCode == null) {
                WLogger.e(FaceLiveFragment.TAG, "Reflect Mode upload failed! faceCode is null!");
                outer.fragment.faceCode = "51200";
                outer.fragment.faceMsg = "Reflect Mode upload failed! faceCode is null!";
                FaceLiveFragment.access$12700(outer.fragment, "WBFaceErrorDomainCompareServer");
            } else if (outer.fragment.faceCode.equals("0")) {
                WLogger.i(FaceLiveFragment.TAG, "Reflect Mode verify success! sign=" + result.sign);
                // Sign is stored only on this success path, so the failing branches after a
                // non-null result leave the fragment's earlier sign in place.
                outer.fragment.sign = result.sign;
                FaceLiveCallbackHost host = this.outer;
                FaceLiveFragment.access$14100(host.fragment, host.request);
            } else {
                WLogger.i(FaceLiveFragment.TAG, "Reflect Mode verify failed!");
                FaceLiveFragment.access$12700(outer.fragment, "WBFaceErrorDomainCompareServer");
            }
        } else {
            WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload failed! baseResponse is null！");
            // A null response sets faceCode "51200" and a fixed message, and clears sign before
            // reporting.
            outer.fragment.faceCode = "51200";
            outer.fragment.faceMsg = "Reflect Mode upload failed! baseResponse is null！";
            outer.fragment.sign = null;
            FaceLiveFragment.access$12700(outer.fragment, "WBFaceErrorDomainCompareServer");
        }
    }
}
