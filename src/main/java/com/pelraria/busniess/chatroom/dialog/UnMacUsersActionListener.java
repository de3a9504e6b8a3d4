/*
 * Turns actions from the room card's view of a user who is not on the mic into navigation,
 * requests and events. Most handlers dismiss the card first and then act on dialog.userCard or
 * dialog.targetAccid, while onLiveClick dismisses last. Room state comes from the ChatRoomState
 * singleton.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.pelraria.busniess.chatroom.dialog.view.RoomCardUnMacUsersView;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.app.AppGlobals;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveStatReporter;
import com.pelraria.launcher.ChatLauncher;

import java.util.List;

class UnMacUsersActionListener implements RoomCardUnMacUsersView.RoomCardUnMacUsersListener {
    final RoomCardDialog dialog;

    UnMacUsersActionListener(RoomCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSendGift() {
        dialog.dismissCard();
        // Event 119 carries only the card's accid, while event 118 in onAtClick carries the whole
        // userCard.
        EventDispatcher.getInstance().sendEventWithData(119, dialog.userCard.getAccid());
    }

    @Override
    public void onDataClick(String type) {
        dialog.dismissCard();
        dialog.handleDataClick(type);
    }

    @Override
    public void onAtClick() {
        dialog.dismissCard();
        EventDispatcher.getInstance().sendEventWithData(118, dialog.userCard);
    }

    @Override
    public void onGoFindTaClick() {
        dialog.dismissCard();
        // Going to the other user's room is allowed only when the current user is neither on the
        // mic nor seated. Otherwise a toast asks the user to leave the mic first.
        if (!ChatRoomState.getInstance().isOnMic() && !ChatRoomState.getInstance().isSeated()) {
            dialog.goFindTa(dialog.targetAccid);
        } else {
            UserErrorToaster.showErrorMessage("请先下麦后再试");
        }
    }

    @Override
    public void onChatClick() {
        dialog.dismissCard();
        // 关闭已打开的单聊页面
        List<Activity> activities = ActivityStack.getActivities();
        // Finishes every SingleChatActivity in the stack, so the chat opened below does not sit on
        // top of an earlier one.
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity instanceof SingleChatActivity) {
                activity.finish();
            }
        }
        // Passes room context to the chat: the isTypeFourLive() result and ChatRoomState's
        // getAccId2() value.
        boolean isTypeFourLive = ChatRoomState.getInstance().isTypeFourLive();
        String accid = ChatRoomState.getInstance().getAccId2();
        ChatLauncher.openSingleChat(dialog.context, dialog.userCard.getInvitecode(), dialog.userCard.getAccid(), dialog.userCard.getNickName(), isTypeFourLive, accid);
    }

    @Override
    public void onMacSwitchClick() {
        dialog.dismissCard();
        // The switch request is sent before the stat report, and it is sent even when no LiveInfo
        // exists.
        ChatRoomRequestApi.switchUserMic(dialog.roomId, dialog.userCard.getAccid());
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null) {
            String id = liveInfo.getId();
            String familyGroupId = null;
            // For type three, four and five lives, the reported id is the family group id and
            // familyGroupId is "1" or "0" from isInFamily2(). Other lives report the live id with
            // a null familyGroupId.
            if (ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFiveLive() || ChatRoomState.getInstance().isTypeFourLive()) {
                id = ChatRoomState.getInstance().getFamilyGroupId2();
                familyGroupId = ChatRoomState.getInstance().isInFamily2() ? "1" : "0";
            }
            LiveStatReporter.reportStatus(id, "7", 2, familyGroupId, dialog.userCard.getAccid(), "1");
        }
    }

    @Override
    public void onLiveClick() {
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        // Enters the PK target's live room only when LiveInfo, its PK info and its PK target all
        // exist and the target's accid matches the card's. Every other case shows an error toast.
        if (liveInfo != null && liveInfo.getLivePkInfo() != null && liveInfo.getLivePkInfo().getPkTarget() != null && TextUtils.equals(liveInfo.getLivePkInfo().getPkTarget().getAccid(), dialog.userCard.getAccid())) {
            LiveRoomLauncher.enterLiveRoom(AppGlobals.getContext(), liveInfo.getLivePkInfo().getPkTarget().getLiveId(), "", -1, "1");
        } else {
            UserErrorToaster.showErrorMessage("网络异常");
        }
        // Here the card is dismissed after the jump or the toast.
        dialog.dismissCard();
    }

}
