/*
 * Handles the result of a kick request. On "0", it sends a live message of type 8 naming the
 * kicked user to the current room and posts it as event 117. On "2", it shows a defense dialog
 * with fixed text and calls followUser with "3". Any other result does nothing.
 */
package com.pelraria.busniess.live.dialog;

import android.text.TextUtils;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.live.callback.KickResultCallback;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.noble.dialog.NobleDefenseDialog;

class KickConfirmCallback implements KickResultCallback {

    final LivePersonalMoreDialog dialog;
    final String nickName;
    final String accId;

    KickConfirmCallback(LivePersonalMoreDialog dialog, String nickName, String accId) {
        this.dialog = dialog;
        this.nickName = nickName;
        this.accId = accId;
    }

    @Override
    public void onResult(String s) {
        if (TextUtils.equals("0", s)) {
            // Unlike ConfirmBooleanCallback, this message sets no custom int.
            LiveMessageParams liveMessageParams = new LiveMessageParams();
            liveMessageParams.setGroupId(ChatRoomState.getInstance().getLiveInfo().getGroupId());
            liveMessageParams.setLiveMsgType(8);
            liveMessageParams.setToNickName(nickName);
            liveMessageParams.setToAccId(accId);
            liveMessageParams.setLiveId(ChatRoomState.getInstance().getLiveInfo().getId());
            liveMessageParams.setRoomId(ChatRoomState.getInstance().getLiveInfo().getRoomId());
            liveMessageParams.setAnchorAccId(ChatRoomState.getInstance().getLiveInfo().getAccId());
            MessageInfo messageInfo = LiveMessageHelper.sendLiveMessage(liveMessageParams);
            EventDispatcher.getInstance().sendEventWithData(117, messageInfo);
        } else if (TextUtils.equals("2", s)) {
            // Needs the dialog's context, so the dialog must still have one when the result
            // arrives.
            NobleDefenseDialog mDialog = new NobleDefenseDialog(dialog.getContext());
            mDialog.setContent("该贵族防御了你的踢人权限");
            mDialog.show();
            dialog.followUser("3");
        }
    }
}
