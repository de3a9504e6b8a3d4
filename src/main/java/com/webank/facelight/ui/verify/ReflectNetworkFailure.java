/*
 * Wave-end listener that reports a network compare failure for FaceLiveCallbackHost: it sets
 * faceCode "51100" and a composed faceMsg, then calls access$12700 with the network error domain.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.ui.component.DynamicWave;

class ReflectNetworkFailure implements DynamicWave.OnWaveEndListener {
    final FaceLiveCallbackHost outer;
    final int code;
    final String message;

    ReflectNetworkFailure(FaceLiveCallbackHost host, int code, String message) {
        this.outer = host;
        this.code = code;
        this.message = message;
    }

    @Override
    public void onWaveEnd() {
        outer.fragment.faceCode = "51100";
        // For example, code 404 with message "x" gives "code=404msg=x", with no separator before
        // msg.
        outer.fragment.faceMsg = "code=" + code + "msg=" + message;
        FaceLiveFragment.access$12700(outer.fragment, "WBFaceErrorDomainCompareNetwork");
    }
}
