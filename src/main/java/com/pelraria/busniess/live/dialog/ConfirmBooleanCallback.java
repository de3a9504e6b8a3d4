/*
 * When the confirmation is positive and the action type matches "1", builds a live message of type
 * 8 with custom int 1, aimed at the dialog's nickname and the given account. It fills in the
 * group, live, room and anchor ids from the current live info, sends the message, and posts the
 * returned MessageInfo as event 117. Any other outcome does nothing.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;

class ConfirmBooleanCallback implements CompleteCallback<Boolean> {

    final LivePersonalMoreDialog dialog;
    final String actionType;
    final String accId;

    ConfirmBooleanCallback(LivePersonalMoreDialog dialog, String actionType, String accId) {
        this.dialog = dialog;
        this.actionType = actionType;
        this.accId = accId;
    }

    @Override
    public void onComplete(Boolean ok) {
        // ok is unboxed, so it must not be null.
        if (ok && "1" == actionType) {
            LiveMessageParams liveMessageParams = new LiveMessageParams();
            // Each id is read from ChatRoomState's live info when the callback runs, not when the
            // dialog was opened.
            liveMessageParams.setGroupId(ChatRoomState.getInstance().getLiveInfo().getGroupId());
            liveMessageParams.setLiveMsgType(8);
            liveMessageParams.setToNickName(dialog.nickname);
            liveMessageParams.setToAccId(accId);
            liveMessageParams.setCustomInt(1);
            liveMessageParams.setLiveId(ChatRoomState.getInstance().getLiveInfo().getId());
            liveMessageParams.setRoomId(ChatRoomState.getInstance().getLiveInfo().getRoomId());
            liveMessageParams.setAnchorAccId(ChatRoomState.getInstance().getLiveInfo().getAccId());
            MessageInfo messageInfo = LiveMessageHelper.sendLiveMessage(liveMessageParams);
            EventDispatcher.getInstance().sendEventWithData(117, messageInfo);
        }
    }
}
