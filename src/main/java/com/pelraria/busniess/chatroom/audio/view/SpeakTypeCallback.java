/*
 * Runs after the server accepts a new speaking mode. It tells the bridge listener, records the
 * mode on the cached live info, closes the more-menu dialog and posts a custom room message
 * announcing the change. It reaches the container through SpeakTypeSelectListener and that
 * listener's MoreMenuListener owner. It stops at once if the container's activity is gone.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.im.group.LiveMessageHelper;

import org.json.JSONObject;

/**
 * 发言模式修改成功后更新本地状态并通知房间
 */
class SpeakTypeCallback implements CompleteCallback<String> {
    private final SpeakTypeSelectListener parent;

    private final int speakType;

    SpeakTypeCallback(SpeakTypeSelectListener parent, int speakType) {
        this.parent = parent;
        this.speakType = speakType;
    }

    @Override
    public void onComplete(String data) {
        try {
            if (ActivityUtils.isActivityGone(parent.owner.container.activity)) {
                return;
            }
            // This onEnterRoom pairs with the onKicked call that SpeakTypeSelectListener makes
            // before sending the request.
            parent.owner.container.bridgeListener.onEnterRoom();
            LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
            // A missing live info skips only this update; the room message is still sent.
            if (info != null) {
                info.setSpeakType(speakType + "");
            }
            if (null != parent.owner.container.anchorMoreDialog && parent.owner.container.anchorMoreDialog.isShowing()) {
                parent.owner.container.anchorMoreDialog.dismiss();
            }

            JSONObject roomData = new JSONObject();
            // The message carries type 8 with live type 26, the sender's account id, invite code
            // and nickname, the server's response text as content and the room id. It is built for
            // the room's group.
            roomData.put("msgType", 8);
            roomData.put("msgLiveType", 26);
            roomData.put("fromAccId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
            roomData.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            roomData.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            roomData.put("content", data);
            roomData.put("roomId", ChatRoomState.getInstance().getRoomId2());
            MessageInfo messageCustom = LiveMessageHelper.buildCustomMessage(ChatRoomState.getInstance().getGroupId2(), roomData);
            parent.owner.container.addMessage(messageCustom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
