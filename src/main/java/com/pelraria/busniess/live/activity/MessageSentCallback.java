/*
 * Completes the group send of a room join message from LivePlayRoomListener. Success stores the
 * current elapsedRealtime and room id in ChatRoomState's static fields, which the next join
 * compares against to skip resends within 60 s; failure only sends a report with the error code,
 * text and room id.
 */
package com.pelraria.busniess.live.activity;

import android.os.SystemClock;

import com.pelraria.report.sender.ReportSender;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * 消息发送回调 -> 记录时间戳和房间号
 *
 * Classification: Message send success/error callback
 */
class MessageSentCallback implements TIMValueCallBack<TIMMessage> {
    final LivePlayRoomListener roomListener;
    final String roomId;

    MessageSentCallback(LivePlayRoomListener roomListener, String roomId) {
        this.roomListener = roomListener;
        this.roomId = roomId;
    }

    @Override
    public void onSuccess(TIMMessage message) {
        // Record send time
        ChatRoomState.lastLeaveTime = SystemClock.elapsedRealtime();
        // Update current roomId
        ChatRoomState.currentRoomId = roomId;
    }

    @Override
    public void onError(int code, String desc) {
        // Send error report
        ReportSender.sendReportWithContent(6, code, desc, roomId);
    }
}
