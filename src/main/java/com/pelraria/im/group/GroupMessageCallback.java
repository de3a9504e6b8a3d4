/*
 * Turns the result of sending a group message into DataCallback calls. On success it hands back
 * the stored MessageInfo, not the TIMMessage the SDK returns. On failure it sends a report of type
 * 6 with the error code, text and group id, then passes the code, text and message to
 * onDataLoaded.
 */
package com.pelraria.im.group;

import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.callback.DataCallback;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

final class GroupMessageCallback implements TIMValueCallBack<TIMMessage> {
    final DataCallback callback;
    final MessageInfo message;
    final LiveMessageParams params;

    GroupMessageCallback(DataCallback callback, MessageInfo message, LiveMessageParams params) {
        this.callback = callback;
        this.message = message;
        this.params = params;
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        final DataCallback callback2 = callback;
        if (callback2 != null) {
            MessageInfo message = this.message;
            callback2.onSuccess(message);
        }
    }

    @Override
    public void onError(int i, String s) {
        // params is dereferenced before the callback null check, so it must be non-null whenever
        // an error arrives.
        ReportSender.sendReportWithContent(6, i, s, params.getGroupId());
        if (callback != null) {
            callback.onDataLoaded(i, s, message);
        }
    }
}
