/*
 * Turns room bridge callbacks into updates on an AudioViewContainer, reading and writing its
 * fields directly. Entering a room hides the loading dialog and being kicked shows one. Received
 * and recalled messages go to the chat list. Leaving either shows an exit guide or hands the room
 * to a floating mini room and finishes the activity. It also cancels queued messages on the
 * container's guideHandler, so it depends on the message codes RoomGuideHandler uses.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.chat.message.ChatMessageSender;
import com.pelraria.chatroom.callback.RoomBridgeListener;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.bean.MiniChatRoomBean;
import com.pelraria.busniess.chatroom.manager.MiniChatRoomManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.common.drawable.DateUtils;

// 房间事件回调
class AudioViewEventListener extends RoomBridgeListener {

    AudioViewEventListener(AudioViewContainer container) {
        this.container = container;
    }

    /**
     * Every callback reaches through this container; the listener keeps no state of its own.
     */
    final AudioViewContainer container;

    @Override
    public void onEnterRoom() {
        // Stops before touching the dialog once the activity is gone, since dismissing a dialog of
        // a destroyed activity can throw.
        if (ActivityUtils.isActivityGone(container.activity)) {
            return;
        }
        if (container.loadingDialog != null && container.loadingDialog.isShowing()) {
            container.loadingDialog.dismiss();
        }
    }

    @Override
    public void onMessageReceived(MessageInfo messageInfo) {
        container.addMessage(messageInfo);
    }

    @Override
    public void onNotice(String message) {
        container.topTitleView.setRadioGold(message);
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        if (connected) {
            // Once connected, drops any queued what 4 message; in RoomGuideHandler, 4 is the
            // follow-guide check that reposts itself every 5 seconds.
            container.guideHandler.removeMessages(4);
        }
    }

    @Override
    public void onLeaveRoom() {
        // Restores the shared live info from the container if it was cleared, so the ChatRoomState
        // reads below refer to this room.
        if (ChatRoomState.getInstance().getLiveInfo() == null) {
            ChatRoomState.getInstance().setLiveInfo(container.liveInfo);
        }
        String subLiveType = ChatRoomState.getInstance().getSubLiveType2();
        boolean isShowRemind = false;
        // The exit reminder needs all of these: a special sub type, juvenile mode on, not in a
        // family, and a stored key_video_guide_exit time that is not on the same day, with 0 used
        // when nothing was stored.
        if (LiveTypeUtils.isSpecialSubType(subLiveType)) {
            long lastTime = SharedPrefsHelper.getLong2("key_video_guide_exit", 0);
            isShowRemind = JuvenileModeHelper.isJuvenileMode() && !ChatRoomState.getInstance().isInFamily2() && !DateUtils.isSameDay(lastTime);
        }
        // Showing the reminder returns early, so the activity stays open and no mini room is
        // shown.
        if (isShowRemind) {
            container.showExitGuideDialog();
            return;
        }
        // Otherwise the room moves to a mini room built from the current cover, SVGA background
        // URL and live id, with subLiveType handed to its listener; then the mic is muted and the
        // activity finishes.
        MiniChatRoomBean miniRoomBean = new MiniChatRoomBean();
        miniRoomBean.setCover(ChatRoomState.getInstance().getCover2());
        miniRoomBean.setSvgaBg(container.svgaBgView.getSvgaBgUrl());
        miniRoomBean.setRoomId(ChatRoomState.getInstance().getLiveId());
        MiniChatRoomManager.getInstance().show(miniRoomBean, new MiniRoomActionListener(this, subLiveType));
        ChatRoomState.getInstance().setMicMuted(true);
        container.activity.finish();
    }

    @Override
    public void onMessageRecalled(MessageInfo messageInfo) {
        // The recalled message is sent to the container's group and also added to this view's
        // message list.
        ChatMessageSender.sendGroupMessage(messageInfo, container.getGroupId(), null);
        container.addMessage(messageInfo);
    }

    @Override
    public void onWarning(String warningMessage) {
        // The top margin is adjusted first, and the chat view is flushed only if it exists.
        container.setChatViewTopMargin(true);
        if (container.chatView != null) {
            container.chatView.flush();
        }
    }

    @Override
    public void onRoomDestroyed() {
        // Cancels the pending what 6 message, which is the random guest invite in
        // RoomGuideHandler, only while a love game or burst lamp round is running on the current
        // seat layout. For other layouts the queued popup stays.
        if ((container.seatLayout instanceof AudioSeatsLayoutLove && ((AudioSeatsLayoutLove) container.seatLayout).isGameStarted())
                || (container.seatLayout instanceof AudioSeatsLayoutBurstLamp && ((AudioSeatsLayoutBurstLamp) container.seatLayout).isBurstRunning())) {
            container.guideHandler.removeMessages(6);
        }
    }

    @Override
    public void onRefresh() {
        container.reloadRoom();
    }

    @Override
    public void onKicked() {
        if (ActivityUtils.isActivityGone(container.activity)) {
            return;
        }
        // Creates the loading toast on the first kick; later kicks re-show the same instance.
        if (container.loadingDialog == null) {
            container.loadingDialog = ToastFactory.createSharpToast(container.getContext());
            container.loadingDialog.show();
        }
        container.loadingDialog.show();
    }
}
