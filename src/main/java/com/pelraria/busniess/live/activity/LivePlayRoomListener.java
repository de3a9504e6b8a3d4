/*
 * Relays chat-room events to the live play screen held by activity. Most handlers call the
 * inherited handler first, then forward the event to activity.playView, its title bar or its input
 * layout, and drop it when playView is null. Several also write the value into the shared
 * ChatRoomState LiveInfo so the cached copy matches the screen. A few reach further: a ban of this
 * account ends the session and opens login, seat-state events lock or unlock list scrolling, and a
 * self join posts a join message whose group send MessageSentCallback times, throttling the next
 * send.
 */
package com.pelraria.busniess.live.activity;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.dialog.InviteSeatDialog;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.layout.callback.ChatLayoutController;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.live.dialog.WarningDialog;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.chat.message.ChatMessageSender;
import com.pelraria.live.callback.LiveEventAdapter;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 聊天室事件监听 -> 委托给 LiveInfo / AlertDialog / 播放操作
 *
 * Classification: ChatRoom event listener proxy
 */
class LivePlayRoomListener extends LiveEventAdapter {
    /**
     * The play screen every handler reads from; playView, currentActivity, layoutManager, started
     * and wasMicMuted are all accessed on it directly.
     */
    final LivePlayActivity activity;

    LivePlayRoomListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    // 直播开始
    @Override
    public void onLiveType39() {
        super.onLiveType39();
        // Live types 39, 15, 16, 12, 13 and 14 all end in this same playView.onLiveStart call;
        // only type 14 adds a toast.
        if (activity.playView != null) {
            activity.playView.onLiveStart();
        }
    }

    // 观众人数变化
    @Override
    public void onViewerSizeChanged(int count) {
        super.onViewerSizeChanged(count);
        if (activity.playView != null) {
            // Find updated LiveInfo
            int maxCount = Math.max(count, 0);
            LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
            if (info != null) {
                info.setViewerNum(maxCount + "");
            }
            // Dispatch to activity.playView.adapter (#updateViewerCount)
            activity.playView.topTitleView.setViewerNum(String.valueOf(maxCount));
        }
    }

    // 麦位更新
    @Override
    public void onSeatChanged(Seat seat) {
        // Dispatch to activity.playView (#onSeatUpdated)
        if (activity.playView != null) {
            activity.playView.onSeatUpdated(seat);
        }
    }

    // 收到消息
    @Override
    public void addMessage(MessageInfo msg) {
        super.addMessage(msg);
        if (activity.playView != null) {
            activity.playView.appendMessage(msg);
        }
    }

    // 用户进入
    public void onUserEntered(LiveUserInfoBean user) {
        if (activity.playView != null) {
            activity.playView.topTitleView.updateRankUser(user);
        }
    }

    // 表情动画
    @Override
    public void showSeatFace(String roomId, SeriesFace face,
                          SeriesFaceManager.AnimationCallback callback) {
        super.showSeatFace(roomId, face, callback);
        if (activity.playView != null) {
            activity.playView.showFace(roomId, face, callback);
        }
    }

    // 踢出通知
    @Override
    public void onCustomIntReceived(String roomId, String userId, int type) {
        super.onCustomIntReceived(roomId, userId, type);
        // The screen is closed whatever the type; the type only picks the toast: 1 shows the
        // blacklisted text, any other value the general removal text. Without a playView nothing
        // happens, not even the toast.
        if (activity.playView != null) {
            // Finish activity
            activity.playView.finishActivity();
            // Show error toast
            if (1 == type) {
                // Type已拉黑
                UserErrorToaster.showErrorToast(R.string.live_str_self_was_black);
            } else {
                UserErrorToaster.showErrorToast(R.string.live_str_manage_toast_3);
            }
        }
    }

    // 房间事件
    @Override
    public void onSeatUpdated(String roomId, String userId, String content, int type) {
        super.onSeatUpdated(roomId, userId, content, type);
        if (activity.playView != null) {
            activity.playView.onRoomMessage(roomId, content, type);
        }
    }

    // 邀请上麦
    @Override
    public void onSeatInvite(String roomId, String liveId, String xhVoiceId, String host,
                            String avatar, String seatId, String startNum, String endNum,
                            String inviteId) {
        super.onSeatInvite(roomId, liveId, xhVoiceId, host, avatar, seatId, startNum, endNum, inviteId);
        // Check activity alive
        if (!ActivityUtils.isActivityGone(activity.currentActivity)) {
            // Gated on currentActivity being alive rather than on playView, so the invite dialog
            // can open with no play view set.
            InviteSeatDialog.showInviteSeat(activity, roomId, liveId, xhVoiceId,
                    avatar, seatId, startNum);
        }
    }

    // 用户列表
    @Override
    public void onViewerListChanged(List<LiveUserInfoBean> users) {
        super.onViewerListChanged(users);
        if (activity.playView != null) {
            activity.playView.topTitleView.setRankUsers(users);
        }
    }

    // 静音
    @Override
    public void onSwitchChanged(boolean silenced) {
        super.onSwitchChanged(silenced);
        if (activity.playView != null) {
            // The silenced value is not forwarded; the input layout is only asked to refresh its
            // mic state.
            activity.playView.liveInputLayout.refreshMicState();
        }
    }

    // 禁麦
    @Override
    public void onSeatSwitchChanged(boolean muted, Seat seat) {
        super.onSeatSwitchChanged(muted, seat);
        if (activity.playView != null) {
            activity.playView.updateSeatState(muted, seat);
        }
    }

    // 直播状态变化
    @Override
    public void onSeatsUpdated(boolean flag, String userId2, String type2,
                                   String roomId, String roomId2) {
        super.onSeatsUpdated(flag, userId2, type2, roomId, roomId2);
        if (activity.playView != null) {
            activity.playView.onSeatChanged(userId2, type2, roomId, roomId2);
            // Applies only when userId2 equals the current live's room id and roomId2 equals this
            // client's invite code, after the view has already been told of the change. Type "0"
            // disables list scrolling and sets started; "4" or "7" re-enables it and clears
            // started; any other type leaves both as they were, e.g. type "2" reaches the view but
            // keeps scrolling unchanged.
            if (TextUtils.equals(userId2, activity.playView.getCurrentLiveInfo().getRoomId())
                    && TextUtils.equals(roomId2, XMParams.getInviteCode())) {
                if (TextUtils.equals(type2, "0")) {
                    // 禁止列表滑动 → started=true
                    activity.layoutManager.setScrollEnabled(false);
                    activity.started = true;
                } else if (TextUtils.equals(type2, "4") || TextUtils.equals(type2, "7")) {
                    // 恢复列表滑动 → started=false
                    activity.layoutManager.setScrollEnabled(true);
                    activity.started = false;
                }
            }
        }
    }

    // 警告事件 (type 1)
    @Override
    public void onTipsReceived(boolean selfTriggered, boolean canDismiss, String message, String type) {
        // Type "1" is a warning: if currentActivity is gone nothing happens, otherwise a
        // WarningDialog shows only when canDismiss is true, so type "1" with canDismiss false
        // shows nothing. Any other type toasts the message when selfTriggered or canDismiss is
        // true; with both false it is dropped.
        super.onTipsReceived(selfTriggered, canDismiss, message, type);
        // If type == "1" → check activity alive
        if (TextUtils.equals("1", type)) {
            if (ActivityUtils.isActivityGone(activity.currentActivity)) {
                return;
            }
            // If canDismiss(true) → show warning dialog
            if (canDismiss) {
                new WarningDialog(activity.currentActivity).showWarning(message);
            }
        } else if (selfTriggered || canDismiss) {
            // Else → UserErrorToaster.showErrorMessage(message)
            UserErrorToaster.showErrorMessage(message);
        }
    }

    // 刷新
    @Override
    public void onLiveType15() {
        super.onLiveType15();
        // Dispatch to activity.playView (#onLiveStart)
        if (activity.playView != null) {
            activity.playView.onLiveStart();
        }
    }

    // 申请数变化
    @Override
    public void onNumChanged(int count) {
        super.onNumChanged(count);
        if (activity.playView != null) {
            // Only roles "2", "3" and "5" from ChatRoomState.getRole2 see the apply count in the
            // input layout, but the count is stored on both the shared LiveInfo and the view's
            // current LiveInfo for every role before the seat state is refreshed.
            if (activity.playView.liveInputLayout != null &&
                    (TextUtils.equals("2", ChatRoomState.getInstance().getRole2())
                    || TextUtils.equals("3", ChatRoomState.getInstance().getRole2())
                    || TextUtils.equals("5", ChatRoomState.getInstance().getRole2()))) {
                activity.playView.liveInputLayout.setApplyNum(count);
            }
            LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
            if (info != null) {
                info.setWaitUpPositionNum(count);
            }
            activity.playView.getCurrentLiveInfo().setWaitUpPositionNum(count);
            activity.playView.liveInputLayout.refreshSeatState();
        }
    }

    // 封禁
    @Override
    public void onTargetUser(String userId) {
        super.onTargetUser(userId);
        if (activity.playView != null) {
            String currentUserId = AccountManager.getInstance(AppGlobals.getContext()).getAccid();
            // Acts only when the banned id is this account. The order is finish, release IM state,
            // silent logout, then the login screen with the ban message.
            if (TextUtils.equals(userId, currentUserId)) {
                // Finish activity
                activity.playView.finishActivity();
                // ChatLayoutController.release()
                ChatLayoutController.release();
                // AccountManager.logoutSilently(ctx)
                AccountManager.getInstance(AppGlobals.getContext()).logoutSilently();
                // LoginActivity.startWithError(context, data)
                LoginActivity.startWithError(AppGlobals.getContext(),
                        ResourceUtils.getResourceString(R.string.live_str_banned_account));
            }
        }
    }

    // 用户加入
    @Override
    public void onSelfJoinedGroup(String code, String userId) {
        super.onSelfJoinedGroup(code, userId);
        // Super managers return first, so they never see or send a join message and their
        // wasMicMuted flag is left untouched.
        if (ChatRoomState.getInstance().isSuperManager2()) {
            return;
        }
        // Check restrictedMode
        if (activity.wasMicMuted) {
            // The flag is one-shot: clearing it skips only this join, so the next join posts the
            // message as usual.
            activity.wasMicMuted = false;
            return;
        }
        // Create join message and send to room
        MessageInfo joinMsg = LiveMessageHelper.buildJoinRoomMessage(
                ChatRoomState.getInstance().getLiveId(),
                ChatRoomState.getInstance().getRoomId2(),
                ChatRoomState.getInstance().getAccId2());
        // Goes through this class's own addMessage, so the join line is shown locally through the
        // inherited handler and the play view even when the network send below is skipped.
        addMessage(joinMsg);
        // Compare currentRoomId
        if (!TextUtils.equals(code, ChatRoomState.currentRoomId)) {
            // A join to a room other than the last successfully sent one resets both timestamps to
            // 0, so the 60 s check below passes once the device has been up for over 60 s.
            ChatRoomState.lastEnterTime = 0L;
            ChatRoomState.lastLeaveTime = 0L;
        }
        // If elapsedRealtime() - lastLeaveTime > 60s → send group message
        if (SystemClock.elapsedRealtime() - ChatRoomState.lastLeaveTime > 60000L) {
            // Sends only when over 60000 ms of elapsedRealtime have passed since
            // MessageSentCallback last recorded a success; e.g. rejoining the same room 30 s after
            // a sent join skips the send, 61 s after sends it. A failed send records nothing, so
            // the next join tries again.
            ChatMessageSender.sendGroupMessage(joinMsg, code, new MessageSentCallback(this, code));
        }
    }

    // 恢复
    @Override
    public void onLiveType16() {
        super.onLiveType16();
        if (activity.playView != null) {
            activity.playView.onLiveStart();
        }
    }

    // 公告
    public void onNotice(String noticeText) {
        if (activity.playView != null) {
            activity.playView.showMessage(noticeText);
        }
    }

    // 用户离开
    @Override
    public void onUserLeft(String userId) {
        super.onUserLeft(userId);
        if (activity.playView != null) {
            activity.playView.topTitleView.removeUser(userId);
        }
    }

    // 标题更新
    public void onTitleUpdated(String liveId) {
        // A blank liveId is ignored, keeping the current title; otherwise the value is set as the
        // title as it stands.
        if (!StringUtils2.isBlank(liveId) && activity.playView != null) {
            activity.playView.getCurrentLiveInfo().setTitle(liveId);
        }
    }

    // PK 开始
    @Override
    public void onPkStart() {
        super.onPkStart();
        if (activity.playView != null) {
            activity.playView.onPkStart();
        }
    }

    // 通知变化
    public void onNoticeChanged(String noticeText) {
        if (activity.playView != null) {
            activity.playView.updateNotice(noticeText);
        }
    }

    // 收到礼物
    @Override
    public void onLiveType28(JSONObject params) {
        super.onLiveType28(params);
        // The gold value comes from receiveGiftGoldNum, falling back to receiveGiftGold when that
        // is blank, missing or "0"; e.g. {"receiveGiftGoldNum":"0","receiveGiftGold":"120"} stores
        // "120". The seat is found by fromInviteCode and updated in ChatRoomState even with no
        // playView; only the redraw needs one.
        String fromUserId = params.optString("fromInviteCode");
        String receiveGiftGoldNum = params.optString("receiveGiftGoldNum");
        if (StringUtils2.isBlank(receiveGiftGoldNum) || TextUtils.equals("0", receiveGiftGoldNum)) {
            receiveGiftGoldNum = params.optString("receiveGiftGold");
        }
        // Find seat by inviteCode
        Seat seat = ChatRoomState.getInstance().getSeatByInviteCode(fromUserId);
        if (seat != null) {
            seat.setReceiveGiftGold(receiveGiftGoldNum);
            // Dispatch to activity.playView (#updateSeat)
            if (activity.playView != null) {
                activity.playView.updateSeat(seat);
            }
        }
    }

    // 直播状态更新
    @Override
    public void onLiveType12(String liveId) {
        super.onLiveType12(liveId);
        if (activity.playView != null) {
            activity.playView.onLiveStart();
        }
    }

    // 房间错误
    @Override
    public void onLiveType14(String message) {
        super.onLiveType14(message);
        if (activity.playView != null) {
            activity.playView.onLiveStart();
        }
        // The toast is skipped for a null or empty message, while the live refresh above runs
        // either way when a playView exists.
        if (!TextUtils.isEmpty(message)) {
            UserErrorToaster.showErrorMessage(message);
        }
    }

    // 直播刷新
    @Override
    public void onLiveType13(String liveId2) {
        super.onLiveType13(liveId2);
        if (activity.playView != null) {
            activity.playView.onLiveStart();
        }
    }

    // 错误消息
    @Override
    public void showTips(String message) {
        super.showTips(message);
        // Shown regardless of playView, so tips still reach the user with no play view set.
        UserErrorToaster.showErrorMessage(message);
    }

    // 事件消息
    public void onEvent(JSONObject params) {
        if (activity.playView != null) {
            activity.playView.onEventMessage(params);
        }
    }

    // JSON 事件
    @Override
    public void onPkInfo(JSONObject params) {
        if (activity.playView != null) {
            activity.playView.onJsonEvent(params);
        }
    }

    // JSON 回复
    @Override
    public void onLiveType40(JSONObject params) {
        if (activity.playView != null) {
            activity.playView.onJsonReply(params);
        }
    }

    // 副标题变化
    @Override
    public void onSubLiveTypeChanged(String subtitle) {
        super.onSubLiveTypeChanged(subtitle);
        if (activity.playView != null) {
            activity.playView.onSubLiveTypeChanged(subtitle);
        }
    }

    // 角色变化
    @Override
    public void onSelfRoleChanged(String role) {
        super.onSelfRoleChanged(role);
        if (activity.playView != null) {
            activity.playView.onSelfRole(role);
            // The role is copied into the shared LiveInfo only when a playView exists; without
            // one, neither the view nor the cache changes.
            LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
            if (info != null) {
                info.setRole(role);
            }
        }
    }

    // 标题栏横幅变化
    @Override
    public void onStickersChanged(String bannerUrl) {
        super.onStickersChanged(bannerUrl);
        if (activity.playView != null) {
            activity.playView.updateTitleBanner(bannerUrl);
        }
    }
}
