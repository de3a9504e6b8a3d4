package com.pelraria.busniess.mine.view.activity;

import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * The IM blacklist entry of the viewed user was removed after the server's; nothing is shown.
 */
class RemoveBlacklistCallback implements TIMValueCallBack<List<String>> {
    final UserDetailActivity activity;

    RemoveBlacklistCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess(List<String> identifiers) {
    }
}
