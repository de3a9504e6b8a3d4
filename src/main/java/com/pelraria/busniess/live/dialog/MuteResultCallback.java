/*
 * Handles the result of a mute request. On "0", it sends a live message of type 7 with custom int
 * 2 naming the target and posts it as event 117. Any other result, null included, shows the
 * punishment_forbidden error toast.
 */
package com.pelraria.busniess.live.dialog;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.live.callback.MuteResultCallbackBase;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

class MuteResultCallback implements MuteResultCallbackBase {

    final LivePersonalMoreDialog dialog;
    final String nickName;
    final String accId;

    MuteResultCallback(LivePersonalMoreDialog dialog, String nickName, String accId) {
        this.dialog = dialog;
        this.nickName = nickName;
        this.accId = accId;
    }

    @Override
    public void onResult(String s) {
        if (TextUtils.equals("0", s)) {
            // The group, live, room and anchor ids come from ChatRoomState's live info at the time
            // the result arrives.
            LiveMessageParams liveMessageParams = new LiveMessageParams();
            liveMessageParams.setGroupId(ChatRoomState.getInstance().getLiveInfo().getGroupId());
            liveMessageParams.setLiveMsgType(7);
            liveMessageParams.setCustomInt(2);
            liveMessageParams.setToNickName(nickName);
            liveMessageParams.setToAccId(accId);
            liveMessageParams.setLiveId(ChatRoomState.getInstance().getLiveInfo().getId());
            liveMessageParams.setRoomId(ChatRoomState.getInstance().getLiveInfo().getRoomId());
            liveMessageParams.setAnchorAccId(ChatRoomState.getInstance().getLiveInfo().getAccId());
            MessageInfo messageInfo = LiveMessageHelper.sendLiveMessage(liveMessageParams);
            EventDispatcher.getInstance().sendEventWithData(117, messageInfo);
        } else {
            UserErrorToaster.showErrorToast(R.string.punishment_forbidden);
        }
    }
}
