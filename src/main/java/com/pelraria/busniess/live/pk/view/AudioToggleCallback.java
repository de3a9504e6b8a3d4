/*
 * Handles the reply to an opponent audio toggle request started by AudioToggleClickListener. On
 * success it mutes or unmutes the opponent's stream in the RTC engine and updates the statusCode
 * and icon shared on the anchor view. It then broadcasts the new voice status to the chat group as
 * a custom message. On failure it only shows the error. Both paths clear pkWaiting and dismiss the
 * loading dialog the listener opened, so the button accepts the next click.
 */
package com.pelraria.busniess.live.pk.view;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chatroom.callback.ResultCallback;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.im.group.LiveMessageHelper;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class AudioToggleCallback implements ResultCallback<Boolean> {
    /**
     * Taken from the self info subtitle by the click listener, then parsed to an int uid for
     * muteRemoteAudio.
     */
    private final String targetUserId;
    /**
     * True when the request asked for status "2"; it picks the mute flag, the stored status and
     * the icon together.
     */
    private final boolean enableAudio;
    private final AudioToggleClickListener outer;

    AudioToggleCallback(final AudioToggleClickListener audioToggleClickListener, final String targetUserId, final boolean flag) {
        outer = audioToggleClickListener;
        this.targetUserId = targetUserId;
        enableAudio = flag;
    }

    /**
     * pkWaiting is cleared first so another toggle can start. Enabling sets status "2" and unmutes
     * the opponent; disabling sets "1" and mutes. The opponent's invite code, its uid in the channel,
     * is converted to an int for the RTC engine.
     */
    @Override
    public void onResult(Boolean result) {
        outer.anchorView.pkWaiting = false;
        RtcEngineManager.getInstance().muteRemoteAudio(StringUtils2.toInt(targetUserId), !enableAudio);
        if (enableAudio) {
            outer.anchorView.statusCode = "2";
            outer.anchorView.audioControlIcon.setImageResource(R.drawable.live_pk_remote_audio);
        } else {
            outer.anchorView.statusCode = "1";
            outer.anchorView.audioControlIcon.setImageResource(R.drawable.live_pk_remote_audio_mute);
            UserErrorToaster.showErrorMessage("已关闭对方主播声音");
        }
        // Building and sending the message is wrapped so a JSON or send failure is only logged;
        // the loading dialog below is still dismissed.
        try {
            JSONObject obj = new JSONObject();
            obj.put("msgType", 8);
            obj.put("msgLiveType", 42);
            obj.put("roomId", ChatRoomState.getInstance().getRoomId2());
            obj.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            // Receivers get the same "1"/"2" code just stored on the view, so local and broadcast
            // state match.
            obj.put("key_pk_voiceStatus", outer.anchorView.statusCode);
            LiveMessageHelper.sendCustomMessageNoCallback(ChatRoomState.getInstance().getGroupId2(), obj);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        outer.anchorView.dismissLoading();
    }

    @Override
    public void onFail(String error) {
        // Unlike onResult, statusCode and the icon stay unchanged, so the next click retries the
        // same toggle.
        outer.anchorView.pkWaiting = false;
        UserErrorToaster.showErrorMessage(error);
        outer.anchorView.dismissLoading();
    }
}
