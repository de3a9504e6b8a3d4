package com.pelraria.busniess.im.activity;

import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.callback.RequestCallback;

class SingleChatAccIdCallback2 implements RequestCallback<String> {
    final SingleChatAccountClickListener it;

    SingleChatAccIdCallback2(SingleChatAccountClickListener singleChatAccountClickListener) {
        this.it = singleChatAccountClickListener;
    }

    @Override
    public void onSuccess(String newAccId) {
        // A blank id leaves chatInfo unchanged and skips the status load. An error only hides the
        // loading dialog that the click showed.
        if (!StringUtils2.isBlank(newAccId)) {
            this.it.activity.chatInfo.setAccId(newAccId);
            this.it.activity.loadUserStatus();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        this.it.activity.dismissLoadingDialog();
    }
}
