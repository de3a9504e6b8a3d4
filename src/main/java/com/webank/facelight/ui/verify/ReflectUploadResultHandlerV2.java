/*
 * Wave-end listener that turns a reflect-mode compare response for FaceLiveCallbackHostV2 into
 * FaceLiveFragment state. Code, message, retry, sign and scores are copied first. Code "0" then
 * passes the host's request to access$14100, while a null response, null result, null code or any
 * other code calls access$12700 with the compare server error domain.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.normal.tools.WLogger;

class ReflectUploadResultHandlerV2 implements DynamicWave.OnWaveEndListener {
    final FaceLiveCallbackHostV2 outer;
    final GetFaceCompareResultReflectMode.GetResultReflectModeResponse response;

    ReflectUploadResultHandlerV2(FaceLiveCallbackHostV2 host, GetFaceCompareResultReflectMode.GetResultReflectModeResponse response) {
        this.outer = host;
        this.response = response;
    }

    @Override
    public void onWaveEnd() {
        GetFaceCompareResultReflectMode.Result result;
        if (response != null) {
            result = (GetFaceCompareResultReflectMode.Result) response.result;
            // Server code and message are copied first, so they remain on the fragment even when
            // result turns out to be null.
            outer.fragment.faceCode = response.code;
            outer.fragment.faceMsg = response.msg;
            if (result != null) {
                WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload success! faceCode:" + outer.fragment.faceCode + "; faceMsg:" + outer.fragment.faceMsg + "; retry=" + result.retry);
                if (result.retry != null) {
                    // retry keeps its earlier value when the result carries none.
                    outer.fragment.retry = result.retry;
                }
                // Sign is stored before the code is checked, so a failing code still leaves the
                // server's sign on the fragment.
                outer.fragment.sign = result.sign;
                outer.fragment.liveRate = result.liveRate;
                outer.fragment.similarity = result.similarity;
                // Null scores become a fixed fallback text, so both fields are non-null from here
                // on.
                if (outer.fragment.liveRate == null) {
                    outer.fragment.liveRate = "分数为空";
                }
                if (outer.fragment.similarity == null) {
                    outer.fragment.similarity = "分数为空";
                }
                // For example, "0" calls access$14100 and "1" calls access$12700, while null is
                // replaced by "51200" and a fixed message before access$12700.
                if (outer.fragment.faceCode == null) {
                    WLogger.e(FaceLiveFragment.TAG, "Reflect Mode upload failed! faceCode is null!");
                    outer.fragment.faceCode = "51200";
                    outer.fragment.faceMsg = "Reflect Mode upload failed! faceCode is null!";
                    FaceLiveFragment.access$12700(outer.fragment, "WBFaceErrorDomainCompareServer");
                } else if (outer.fragment.faceCode.equals("0")) {
                    WLogger.i(FaceLiveFragment.TAG, "Reflect Mode verify success! sign=" + result.sign);
                    FaceLiveCallbackHostV2 host = this.outer;
                    FaceLiveFragment.access$14100(host.fragment, host.request);
                } else {
                    WLogger.i(FaceLiveFragment.TAG, "Reflect Mode verify failed!");
                    FaceLiveFragment.access$12700(outer.fragment, "WBFaceErrorDomainCompareServer");
                }
            } else {
                WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload failed,result is null！ baseResponse.code:" + response.code + "; baseResponse.msg:" + response.msg);
                // faceCode keeps the server's value; only the message is replaced with one quoting
                // the code and message.
                outer.fragment.faceMsg = "Reflect Mode upload failed，result is null! baseResponse.code=" +
                        response.code + "; baseResponse.msg=" + response.msg;
                outer.fragment.sign = null;
                FaceLiveFragment.access$12700(outer.fragment, "WBFaceErrorDomainCompareServer");
            }
        } else {
            WLogger.i(FaceLiveFragment.TAG, "Reflect Mode upload failed! baseResponse is null！");
            // A null response sets code "51200", a fixed message and a null sign before reporting.
            outer.fragment.faceCode = "51200";
            outer.fragment.faceMsg = "Reflect Mode upload failed! baseResponse is null！";
            outer.fragment.sign = null;
            FaceLiveFragment.access$12700(outer.fragment, "WBFaceErrorDomainCompareServer");
        }

    }
}
