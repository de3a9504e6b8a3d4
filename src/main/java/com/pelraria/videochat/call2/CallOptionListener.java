/*
 * Turns the choice made in the chat select dialog into an outgoing call on the shared
 * VideoChatManager. Both paths build a CallConfigBean with the accid as channel name, engine type
 * "normal" and the nickname in the token field. They differ only in the call type and in the
 * invite code that the video path adds.
 */
package com.pelraria.videochat.call2;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.common.view.widget.dialog.ChatSelectDialog;
import com.pelraria.videochat.call.VideoChatManager;

final class CallOptionListener implements ChatSelectDialog.ChatSelectListener {
    final String accid;
    final String nickname;
    final BaseActivity activity;

    CallOptionListener(String accid, String nickname, BaseActivity activity) {
        this.accid = accid;
        this.nickname = nickname;
        this.activity = activity;
    }

    @Override
    public void onAudioCall() {
        CallConfigBean config = new CallConfigBean();
        config.setChannelName(accid);
        // Call type "2" is used here for audio and "1" below for video; ChatRouteTask and
        // ReceiveCallDialog branch on these same values.
        config.setCallType("2");
        config.setEngineType("normal");
        config.setToken(nickname);
        VideoChatManager.getInstance().startOutgoingCall(activity, config, null);
    }

    @Override
    public void onVideoCall(String inviteCode) {
        CallConfigBean config = new CallConfigBean();
        config.setChannelName(accid);
        config.setCallType("1");
        config.setEngineType("normal");
        config.setToken(nickname);
        config.setReceiverInviteCode(inviteCode);
        VideoChatManager.getInstance().startOutgoingCall(activity, config, null);
    }
}
