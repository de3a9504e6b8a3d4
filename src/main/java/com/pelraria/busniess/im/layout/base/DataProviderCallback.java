/*
 * Receives the result of a data-provider load, or of a call made for a message. With no message
 * attached, success installs the returned DataProvider on the layout and updates
 * SingleChatStateCache for the conversation, and failure clears the provider. Failures toast the
 * error text, and both paths end by calling the optional completion callback.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chat.message.SingleChatStateCache;

/**
 * 数据回调，设置数据
 */
class DataProviderCallback implements DataCallback {
    final CustomAbsChatLayout layout;
    final MessageInfo message;
    final String conversationId;
    final CustomAbsChatLayout.SendCallback completionCallback;

    DataProviderCallback(CustomAbsChatLayout layout, MessageInfo message, String conversationId,
                         CustomAbsChatLayout.SendCallback completionCallback) {
        this.layout = layout;
        this.message = message;
        this.conversationId = conversationId;
        this.completionCallback = completionCallback;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        UserErrorToaster.showErrorMessage(errMsg);
        // A null message marks a provider load, so a failed load leaves the layout with no
        // provider instead of a stale one.
        if (message == null) {
            layout.setDataProvider(null);
        }
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }

    @Override
    public void onSuccess(Object data) {
        // data is cast to DataProvider without a type check, so a non-null value of another type
        // throws ClassCastException.
        if (message == null && data != null) {
            layout.setDataProvider((DataProvider) data);
            SingleChatStateCache.checkAndMarkRound((DataProvider) data, conversationId);
            SingleChatStateCache.updateRecordState((DataProvider) data, conversationId);
        }
        // Runs on both paths, so the caller is told the work finished whatever the outcome.
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }
}
