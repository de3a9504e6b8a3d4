/*
 * Completes the remark check. Success saves the text as it stands in the edit field when the reply
 * arrives. Failure shows a fixed violating-content toast, saves nothing and does not show the
 * server's errorMsg.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

/**
 * 功能：备注名内容校验请求回调
 */
class SettingRemarkSaveCallback implements RequestCallback<String> {

    final SettingRemarkRightButtonListener owner;

    SettingRemarkSaveCallback(SettingRemarkRightButtonListener roof) {
        owner = roof;
    }

    @Override
    public void onSuccess(String data) {
        owner.activity.saveRemark(owner.tokenId, owner.activity.remarkEditText.getText().toString());
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        UserErrorToaster.showErrorMessage("备注名存在违规内容请重新设置");
    }
}
