/*
 * Handles the reply to the request sent by LivePersonalMoreDialog.forbidChat. It holds the dialog
 * plus the target's nickname and acc id, and reacts only to the codes "0" and "2".
 */
package com.pelraria.busniess.live.dialog;

import android.text.TextUtils;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.live.callback.LiveIdCallback;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.noble.dialog.NobleDefenseDialog;
import com.xyz.qingtian.R;

/**
 * All three fields are set once in the constructor; nickName and accId become the addressee of the
 * outgoing live message.
 */
class ForbidChatCallback implements LiveIdCallback {
    final String accId;
    final LivePersonalMoreDialog dialog;
    final String nickName;

    ForbidChatCallback(LivePersonalMoreDialog livePersonalMoreDialog, String nickName, String accId) {
        this.dialog = livePersonalMoreDialog;
        this.nickName = nickName;
        this.accId = accId;
    }

    @Override
    public void onResult(String code) {
        // Code "0": a toast is shown, then a live message addressed to the target is built from
        // the current room state's group, live, room and anchor ids and sent. The send result is
        // dispatched as event 117.
        if (TextUtils.equals("0", code)) {
            UserErrorToaster.showErrorToast(R.string.live_str_forbidden_word_user);
            LiveMessageParams liveMessageParams = new LiveMessageParams();
            liveMessageParams.setGroupId(ChatRoomState.getInstance().getLiveInfo().getGroupId());
            liveMessageParams.setLiveMsgType(7);
            liveMessageParams.setToNickName(this.nickName);
            liveMessageParams.setToAccId(this.accId);
            liveMessageParams.setCustomInt(1);
            liveMessageParams.setLiveId(ChatRoomState.getInstance().getLiveInfo().getId());
            liveMessageParams.setRoomId(ChatRoomState.getInstance().getLiveInfo().getRoomId());
            liveMessageParams.setAnchorAccId(ChatRoomState.getInstance().getLiveInfo().getAccId());
            EventDispatcher.getInstance().sendEventWithData(117, LiveMessageHelper.sendLiveMessage(liveMessageParams));
        } else if (TextUtils.equals("2", code)) {
            NobleDefenseDialog nobleDefenseDialog = new NobleDefenseDialog(this.dialog.getContext());
            nobleDefenseDialog.setContent("该贵族防御了你的禁言权限");
            nobleDefenseDialog.show();
            this.dialog.followUser("2");
        }
    }
}
