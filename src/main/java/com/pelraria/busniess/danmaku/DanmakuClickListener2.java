/*
 * Handles a tap on a danmaku item by sending the user to the room or group the message points to.
 * Only message type 6 is acted on, and repeated taps are throttled. Nothing happens while the user
 * is broadcasting. The position given at construction picks the destination: a voice chat room, a
 * live room, a family group chat or a public group chat. Before leaving, it refuses when the user
 * is already in that place or, for rooms, still has a seat. It also closes a red packet page on
 * top that is not the destination type.
 */
package com.pelraria.busniess.danmaku;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.danmaku.bean.DammakuMsgBean;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.activity.LivePushActivity;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.ActivityStack;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.b.m.redpacket.RedPacketInfoProvider;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.launcher.ChatLauncher;

/**
 * 点击事件
 */
class DanmakuClickListener2 implements View.OnClickListener {
    final DanmakuItemLayout layout;
    final DammakuMsgBean bean;
    final int position;

    DanmakuClickListener2(DanmakuItemLayout layout, DammakuMsgBean bean, int position) {
        this.layout = layout;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The view is passed to the tracker hook before any check, so even taps ignored below
        // reach it.
        TrackMethodHook.onClick(view);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        // Taps on any other message type do nothing.
        if (!"6".equals(bean.getMsgType())) {
            return;
        }
        Activity topActivity = ActivityStack.top();
        // The user can't leave while the live push page is on top; a toast asks them to end the
        // broadcast first.
        if (topActivity instanceof LivePushActivity) {
            UserErrorToaster.showErrorMessage("请先结束直播");
            return;
        }
        // currentId stays "" unless the top activity is a RedPacketInfoProvider. It is then compared
        // with the target id to tell whether the user is already there.
        String currentId = "";
        boolean fromRedPacket = false;
        if (topActivity instanceof RedPacketInfoProvider) {
            currentId = ((RedPacketInfoProvider) topActivity).getCurrentId();
            fromRedPacket = true;
        }
        // Positions 7 to 10 open the voice chat room named by the message's liveId.
        if (position == 7
                || position == 9
                || position == 8
                || position == 10) {
            // Example: a red packet page reporting id 42 is on top and the message's liveId is 42,
            // so the already-in-room toast shows and the tap stops here.
            if (TextUtils.equals(currentId, bean.getLiveId())) {
                UserErrorToaster.showErrorMessage("您已在该房间");
                return;
            }
            // A seat found for the user's invite code blocks switching rooms.
            if (ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode()) != null) {
                UserErrorToaster.showErrorMessage("请先下麦");
                return;
            }
            // A red packet page on top is closed before the room opens, unless that page is itself
            // a voice chat room page.
            if (fromRedPacket && !(topActivity instanceof ChatRoomAudioActivity)) {
                topActivity.finish();
            }
            ChatRoomAudioActivity.start(layout.getContext(), bean.getLiveId(), "1");
        } else if (position == 4
                || position == 6
                || position == 11
                || position == 12) {
            // Positions 4, 6, 11 and 12 go through the same two checks but open a live room
            // through the launcher; here a live play page on top is kept open.
            if (TextUtils.equals(currentId, bean.getLiveId())) {
                UserErrorToaster.showErrorMessage("您已在该房间");
                return;
            }
            if (ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode()) != null) {
                UserErrorToaster.showErrorMessage("请先下麦");
                return;
            }
            if (fromRedPacket && !(topActivity instanceof LivePlayActivity)) {
                topActivity.finish();
            }
            LiveRoomLauncher.launch(layout.getContext(), bean.getLiveId(), "", 0, "1");
        } else if (position == 2 || position == 5) {
            if (TextUtils.equals(currentId, bean.getGroupId())) {
                UserErrorToaster.showErrorMessage("您已在该家族");
                return;
            }
            if (fromRedPacket) {
                topActivity.finish();
            }
            ChatLauncher.openFamilyGroupChat(layout.getContext(), bean.getGroupId(), bean.getGroupName());
        } else if (position == 3) {
            if (TextUtils.equals(currentId, bean.getGroupId())) {
                UserErrorToaster.showErrorMessage("您已在该公聊大厅");
                return;
            }
            if (fromRedPacket) {
                topActivity.finish();
            }
            ChatLauncher.openGroupChat(layout.getContext(), bean.getGroupId(), bean.getGroupName(), "");
        }
    }
}
