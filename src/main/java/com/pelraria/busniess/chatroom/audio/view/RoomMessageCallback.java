/*
 * Callback for sending a room message through the Tencent IM SDK. On success it stores the current
 * monotonic time and this room id in ChatRoomState's static fields. On failure it reports the
 * error code and text together with the room id under report type 6.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.os.SystemClock;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

class RoomMessageCallback implements TIMValueCallBack<TIMMessage>
{
    final AudioRoomEventListener owner;
    final String roomId;

    RoomMessageCallback(AudioRoomEventListener owner, String roomId)
    {
        this.owner = owner;
        this.roomId = roomId;
    }

    @Override
    public void onSuccess(TIMMessage timMessage)
    {
        // elapsedRealtime is not affected by changes to the wall clock, so this value should only
        // be compared with other elapsedRealtime readings.
        ChatRoomState.lastLeaveTime = SystemClock.elapsedRealtime();
        ChatRoomState.currentRoomId = roomId;
    }

    @Override
    public void onError(int i, String s)
    {
        ReportSender.sendReportWithContent(6, i, s, roomId);
    }
}
