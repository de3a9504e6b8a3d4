/*
 * Completes a TIM send for one MessageInfo. If the chat manager is still alive, it informs the
 * optional DataCallback, sets a retry count and, on success, the server message id, then asks the
 * data provider to update the message. If the manager is not alive, it only logs a warning.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.utils.ImLogger;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

class SendMessageCallback implements TIMValueCallBack<TIMMessage> {

    final ChatManager chatManager;

    final DataCallback callback;

    final MessageInfo message;

    SendMessageCallback(ChatManager chatManager, DataCallback callback, MessageInfo message) {
        this.chatManager = chatManager;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        ImLogger.verbose(ChatManager.TAG, "sendMessage onSuccess");
        if (!chatManager.isAlive()) {
            ImLogger.warning(ChatManager.TAG, "sendMessage unSafetyCall");
            return;
        }
        if (callback != null) {
            // The caller's callback runs before the message fields change and before the provider
            // is updated.
            callback.onSuccess(chatManager.dataProvider);
        }
        // This class writes retry count 2 on success and 3 on failure.
        message.setRetryCount(2);
        message.setMsgId(timMessage.getMsgId());
        chatManager.dataProvider.updateMessage(message);
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        ImLogger.verbose(ChatManager.TAG, "sendMessage fail:" + errorCode + "=" + errorInfo);
        if (!chatManager.isAlive()) {
            ImLogger.warning(ChatManager.TAG, "sendMessage unSafetyCall");
            return;
        }
        if (callback != null) {
            callback.onError(ChatManager.TAG, errorCode, errorInfo);
        }
        message.setRetryCount(3);
        chatManager.dataProvider.updateMessage(message);
    }
}
