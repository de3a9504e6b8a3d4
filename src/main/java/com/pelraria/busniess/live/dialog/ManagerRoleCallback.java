/*
 * Handles the result of a role change. On "0", it sends a live message of type 9 naming the
 * target, with flags derived from role, and posts it as event 117. Otherwise, it shows the
 * server's message as an error toast.
 */
package com.pelraria.busniess.live.dialog;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.live.callback.InviteCallback;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;

class ManagerRoleCallback implements InviteCallback {

    final LivePersonalMoreDialog dialog;
    final String nickName;
    final String accId;
    final String role;

    ManagerRoleCallback(LivePersonalMoreDialog dialog, String nickName, String accId, String role) {
        this.dialog = dialog;
        this.nickName = nickName;
        this.accId = accId;
        this.role = role;
    }

    @Override
    public void onResult(String code, String message) {
        // Only "0" counts as success. message carries the failure text.
        if (TextUtils.equals("0", code)) {
            LiveMessageParams liveMessageParams = new LiveMessageParams();
            liveMessageParams.setGroupId(ChatRoomState.getInstance().getLiveInfo().getGroupId());
            liveMessageParams.setLiveMsgType(9);
            liveMessageParams.setToNickName(nickName);
            liveMessageParams.setToAccId(accId);
            // Role "Admin" gives selfRole "2" and custom int 1. Any other role, null included,
            // gives "1" and 2.
            liveMessageParams.setSelfRole(TextUtils.equals(role, "Admin") ? "2" : "1");
            liveMessageParams.setCustomInt(TextUtils.equals("Admin", role) ? 1 : 2);
            liveMessageParams.setLiveId(ChatRoomState.getInstance().getLiveInfo().getId());
            liveMessageParams.setRoomId(ChatRoomState.getInstance().getLiveInfo().getRoomId());
            liveMessageParams.setAnchorAccId(ChatRoomState.getInstance().getLiveInfo().getAccId());
            MessageInfo messageInfo = LiveMessageHelper.sendLiveMessage(liveMessageParams);
            EventDispatcher.getInstance().sendEventWithData(117, messageInfo);
        } else if (!TextUtils.isEmpty(message)) {
            UserErrorToaster.showErrorMessage(message);
        }
    }
}
