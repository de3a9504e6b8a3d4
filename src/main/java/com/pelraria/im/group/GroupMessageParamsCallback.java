/*
 * Turns the result of sending a group message into DataCallback calls. Success returns the stored
 * MessageInfo. Failure sends a report of type 6 with the code, text and group id, then calls
 * onDataLoaded with them. Its behavior matches GroupMessageCallback, and only the constructor
 * argument order differs.
 */
package com.pelraria.im.group;

import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.callback.DataCallback;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

final class GroupMessageParamsCallback implements TIMValueCallBack<TIMMessage> {
    final LiveMessageParams params;
    final DataCallback callback;
    final MessageInfo message;

    GroupMessageParamsCallback(LiveMessageParams params, DataCallback callback, MessageInfo message) {
        this.params = params;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        final DataCallback callback2 = this.callback;
        if (callback2 != null) {
            MessageInfo message = this.message;
            callback2.onSuccess(message);
        }
    }

    @Override
    public void onError(int i, String s) {
        // The report is sent first and reads params, which must be non-null even when callback is
        // null.
        ReportSender.sendReportWithContent(6, i, s, params.getGroupId());
        if (callback != null) {
            callback.onDataLoaded(i, s, message);
        }
    }
}
