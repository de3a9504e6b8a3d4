/*
 * Receives the result of the GroupApi.joinGroup call that SendMessageCallback2 makes after send
 * error 10007. A successful join is ignored. An error marks the pending message failed and
 * dispatches a reconnection-error report with the code, the description and the group id.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.im.callback2.ImResultCallback;

import org.json.JSONObject;

/**
 * 群加入结果回调
 */
class GroupJoinFallbackCallback implements ImResultCallback {
    final SendMessageCallback2 parent;

    GroupJoinFallbackCallback(SendMessageCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String groupId, String conversationId, String action, JSONObject data, String taskId, boolean coinEnough, String price, String message) {
        // 进群不处理
    }

    @Override
    public void onError(int code, String desc) {
        // parent.parent is the CheckResultCallback that holds the failed message and its group id.
        parent.parent.layout.sendMessageCallback(parent.parent.message, -1, "发送失败", false);
        PageItem pageItem = new PageItem();
        // The report reuses PageItem fields: url carries the numeric code as text and imagePath
        // the description.
        pageItem.setUrl(code + "");
        pageItem.setImagePath(desc);
        pageItem.setCode(12);
        pageItem.setName("im_group_reconnection_error");
        pageItem.setDescription("Retry Failed to join group " + parent.parent.chatId);
        ReportSender.dispatchReport(pageItem);
    }
}
