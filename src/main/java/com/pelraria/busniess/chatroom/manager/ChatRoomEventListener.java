/*
 * Reacts to live-room events from the LiveEventAdapter base by updating the shared ChatRoomState
 * singleton, the RTC engine and the ChatRoomManager it was built with. Several room-ending events
 * only call resetRoomState, some after showing a toast. Message events add to or remove from the
 * state's message list. Seat events set up or tear down this device's audio and preview, and a
 * targeted-user event that matches the signed-in account signs out and opens the login screen.
 * Each identity check compares against the AccountManager accid, the XMParams invite code or the
 * XMParams account id, depending on the event.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.im.layout.callback.ChatLayoutController;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.channel.XMParams;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.live.callback.LiveEventAdapter;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.util.Iterator;
import java.util.List;

class ChatRoomEventListener extends LiveEventAdapter {

    /**
     * The presenter's localPreview field is read and cleared in onSeatsUpdated, so this listener
     * and ChatRoomManager share that state.
     */
    final ChatRoomManager presenter;

    ChatRoomEventListener(ChatRoomManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLiveType39() {
        presenter.resetRoomState();
    }

    @Override
    public void onLiveType15() {
        UserErrorToaster.showErrorMessage("直播已结束");
    }

    @Override
    public void onLiveType16() {
        presenter.resetRoomState();
    }

    @Override
    public void onLiveType12(String s) {
        presenter.resetRoomState();
    }

    @Override
    public void onLiveType13(String s) {
        presenter.resetRoomState();
    }

    @Override
    public void onLiveType14(String s) {
        presenter.resetRoomState();
        // The room state is reset even when s is empty; the toast appears only for non-empty text.
        if (!TextUtils.isEmpty(s)) {
            UserErrorToaster.showErrorMessage(s);
        }
    }


    @Override
    public void onMessage(MessageInfo message) {
        ChatRoomState.getInstance().addMessage(message);
    }

    @Override
    public void onMessageIdReceived(String timMsgId) {
        // Removal goes through the iterator so the loop can delete while traversing. It returns at
        // the first match, so if two messages share the id, the later ones stay. Messages with no
        // TIM message are skipped, and an unknown id leaves the list unchanged.
        List<MessageInfo> messages = ChatRoomState.getInstance().getMessages();
        Iterator<MessageInfo> iterator = messages.iterator();
        while (iterator.hasNext()) {
            MessageInfo messageInfo = iterator.next();
            if (messageInfo.getTimMessage() != null &&
                    TextUtils.equals(timMsgId, messageInfo.getTimMessage().getMsgId())) {
                iterator.remove();
                return;
            }
        }
    }

    @Override
    public void onTargetUser(String userId) {
        // Only an event naming this account's accid has any effect; events for other users are
        // ignored.
        if (TextUtils.equals(userId, AccountManager.getInstance(AppGlobals.getContext()).getAccid())) {
            // The order is reset the room, release the chat layout, sign out silently, then open
            // login with the banned-account message.
            presenter.resetRoomState();
            ChatLayoutController.release();
            AccountManager.getInstance(AppGlobals.getContext()).logoutSilently();
            LoginActivity.startWithError(AppGlobals.getContext(), ResourceUtils.getResourceString(R.string.live_str_banned_account));
        }
    }

    @Override
    public void onSeatsUpdated(boolean isOpen, String roomId, String position, String userId, String operatorId) {
        // The seat is looked up by userId; an unknown user makes the whole event a no-op.
        Seat seat = ChatRoomState.getInstance().getSeatById(userId);
        if (seat != null) {
            boolean needMuteSpeaker = TextUtils.equals(position, "4") ||
                        TextUtils.equals(position, "7") ||
                        TextUtils.equals(position, "11");
            // Seat media is set up only when the seat holds a user whose invite code equals this
            // device's XMParams.getInviteCode().
            if ((TextUtils.equals(position, "0") ||
                    TextUtils.equals(position, "13") ||
                    TextUtils.equals(position, "12")) &&
                    !seat.isNoUser() && TextUtils.equals(XMParams.getInviteCode(), seat.getUser().getInvitecode())) {
                // Positions 0, 12 and 13 take this branch only when the seat's user is this
                // device. Otherwise they fall through past needMuteSpeaker, which is false for
                // them, to the last branch, where any position other than 8 or 9 does nothing.
                ChatRoomManager.callSetupSeatMedia(presenter, seat);
            } else if (needMuteSpeaker) {
                // This branch checks operatorId, not the seat's user, against the invite code. For
                // example, position "7" with a matching operatorId switches the engine to audience
                // role 2 and pauses and drops the preview; with any other operatorId nothing
                // happens.
                if (TextUtils.equals(XMParams.getInviteCode(), operatorId)) {
                    RtcEngineManager.getInstance().setAudienceRole(2);
                    if (presenter.localPreview != null) {
                        presenter.localPreview.onPause();
                    }
                    // The preview is cleared after pausing so later code finds no preview to
                    // reuse.
                    presenter.localPreview = null;
                }
            } else if (!seat.isNoUser() && TextUtils.equals(XMParams.getInviteCode(), seat.getUser().getInvitecode())) {
                // For this device's own seat, "8" mutes local audio and "9" unmutes it.
                if (TextUtils.equals(position, "8")) {
                    RtcEngineManager.getInstance().muteLocalAudio(true);
                } else if (TextUtils.equals(position, "9")) {
                    RtcEngineManager.getInstance().muteLocalAudio(false);
                }
            }
        }
    }

    @Override
    public void onSeatUpdated(String roomId, String position, String userId, int moneyDiamond) {
        // Sends the request only when userId equals XMParams.getAccountId(); the result goes to a
        // RoomEnterResultHandler bound to this listener.
        if (TextUtils.equals(userId, XMParams.getAccountId())) {
            ChatRoomRequestApi.sendRoomGift(roomId, moneyDiamond, new RoomEnterResultHandler(this));
        }
    }

    @Override
    public void onCustomIntReceived(String userId, String reason, int remainingTime) {
        // A remainingTime of 1 shows live_str_self_was_black and any other value shows
        // live_str_manage_toast_3; the toast is shown before the room state is reset.
        UserErrorToaster.showErrorToast(1 == remainingTime ? R.string.live_str_self_was_black : R.string.live_str_manage_toast_3);
        presenter.resetRoomState();
    }
}
