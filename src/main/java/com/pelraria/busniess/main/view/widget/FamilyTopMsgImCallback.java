/*
 * Gives the Tencent IM SDK a TIMCallBack tied to a FamilyTopMsgView, for a call that reports
 * either success or an error code with a description.
 */
package com.pelraria.busniess.main.view.widget;

import com.tencent.imsdk.TIMCallBack;

class FamilyTopMsgImCallback implements TIMCallBack {
    final FamilyTopMsgView familyView;

    FamilyTopMsgImCallback(FamilyTopMsgView familyTopMsgView) {
        familyView = familyTopMsgView;
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess() {
    }
}
