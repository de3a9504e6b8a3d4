/*
 * Handles the result of joining a group chat. On success it stores the notice and builds the title
 * bar, message list, gift panel, input area and @-me view in order, then starts the watch-time
 * clock and reports entry. On error it reports the failure, closes the page and shows the returned
 * message. One auth value sets manager mode on both the message layout and the input layout.
 */
package com.pelraria.busniess.im.activity;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.im.callback2.ImResultCallback;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.busniess.im.conversation.ConversationManager;

import org.json.JSONObject;

/**
 * 加入群聊结果回调，成功后初始化页面各部分，失败时上报、关闭页面并提示。
 */
class GroupChatJoinListener implements ImResultCallback {

    final GroupChatActivity activity;

    GroupChatJoinListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String groupId, String groupName, String groupNotice, JSONObject promotionInfo, String auth, boolean isGagAll, String isAiChatEnable, String defaultMessage) {
        activity.groupInfo.setNotice(groupNotice);
        activity.setupTitleBar();
        activity.setupChatLayout();
        // Manager mode is on only when auth is exactly "1". A null value or any other string turns
        // it off.
        activity.chatLayout.getMessageLayout().setManager(TextUtils.equals("1", auth));
        activity.configureMessageLayout();
        activity.initGiftPanel();
        activity.chatLayout.getInputLayout().setManager(TextUtils.equals("1", auth));
        activity.setupInputLayout();
        activity.setupAtMeView();
        activity.showTopBanner(promotionInfo);
        activity.loadGiftList();
        // elapsedRealtime is monotonic, so this start time is not shifted by wall-clock changes.
        activity.chatStartTime = SystemClock.elapsedRealtime();
        // The batch number is turned into a string by concatenating it with an empty string.
        GroupApi.reportWatchTime(activity.groupInfo.getId(), activity.groupInfo.getGroupRoomId(), "1", "1", "", "" + activity.chatLayout.getInputLayout().getBatchNumber());
        activity.chatLayout.setUnreadCount(ConversationManager.getInstance().getUnreadCount());
        activity.blindBoxView.loadImage(activity.groupInfo.getId());
        // The click listener is given this callback rather than the activity, and reaches the
        // activity through this callback's activity field.
        activity.newMessageNumView.setOnClickListener(new GroupChatMembersClickListener(this));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // The report carries the error code and message, plus the group id taken from groupInfo.
        ReportSender.sendReportWithContent(12, errorCode, errorMessage, "Failed to join group " + activity.groupInfo.getId());
        activity.finish();
        UserErrorToaster.showErrorMessage(errorMessage);
    }
}
