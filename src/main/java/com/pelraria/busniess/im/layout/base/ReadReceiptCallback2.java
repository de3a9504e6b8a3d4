/*
 * Logs the result of marking the conversation read after a page of messages loads: failures go to
 * the error log with the SDK code and description, and success goes to the debug log.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.utils.ImLogger;
import com.tencent.imsdk.TIMCallBack;

class ReadReceiptCallback2 implements TIMCallBack {
    final MessageLoadCallback owner;

    ReadReceiptCallback2(MessageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int i, String s) {
        ImLogger.e(ChatManager.TAG, "loadChatMessages() setReadMessage failed, code = " + i + ", desc = " + s);
    }

    @Override
    public void onSuccess() {
        ImLogger.d(ChatManager.TAG, "loadChatMessages() setReadMessage success");
    }
}
