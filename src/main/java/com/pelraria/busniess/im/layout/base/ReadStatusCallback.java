/*
 * Logs the result of a setReadMessage call made on behalf of a ChatStateCallback, writing failures
 * with the SDK code and description at error level and success at debug level.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.utils.ImLogger;
import com.tencent.imsdk.TIMCallBack;

class ReadStatusCallback implements TIMCallBack {
    final ChatStateCallback owner;

    ReadStatusCallback(ChatStateCallback owner) {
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
