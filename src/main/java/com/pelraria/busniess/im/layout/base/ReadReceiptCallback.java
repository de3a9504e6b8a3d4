/*
 * Logs the outcome of the SDK call at verbose level under ChatManager's tag: the error code and
 * text on failure, or a fixed line on success. It changes no state.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.utils.ImLogger;
import com.tencent.imsdk.TIMCallBack;

class ReadReceiptCallback implements TIMCallBack {

    final ChatManager manager;

    ReadReceiptCallback(ChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        ImLogger.verbose(ChatManager.TAG, "addMessage() setReadMessage failed, code = "
                + errorCode + ", desc = " + errorInfo);
    }

    @Override
    public void onSuccess() {
        ImLogger.verbose(ChatManager.TAG, "addMessage() setReadMessage success");
    }
}
