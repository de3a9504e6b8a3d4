/*
 * Dispatches group signals for GroupChatActivity by their type string. Top-message changes and
 * cancellations go to the top message banner, and enter-scene events go to the noble animation
 * view, each with the current chat id. Join-group events load the joining user's profile when it
 * is not already available. Null payloads and unknown types are ignored, and the ring callbacks do
 * nothing.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.videochat.callback.CallSignalListener;

import org.json.JSONObject;

class GroupChatSceneEventListener implements CallSignalListener {

    final GroupChatActivity chatActivity;

    GroupChatSceneEventListener(GroupChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onSignalReceived(JSONObject jSONObject, String signalType) {
        if (jSONObject == null) {
            return;
        }
        if (TextUtils.equals(signalType, "topMessageChange")) {
            this.chatActivity.topMsgBanner.showTopMessage(this.chatActivity.chatInfo.getId(), jSONObject);
        } else if (TextUtils.equals(signalType, "cancelTopMessage")) {
            this.chatActivity.topMsgBanner.cancelTopMessage(this.chatActivity.chatInfo.getId(), jSONObject);
        } else if (TextUtils.equals(signalType, "enterScene")) {
            this.chatActivity.nobleAnimView.onEnterEvent(jSONObject, this.chatActivity.chatInfo.getId());
        } else if (TextUtils.equals(signalType, "joinGroup")) {
            // optString returns an empty string when the key is absent, so a payload without
            // inviteCode is compared as "".
            String inviteCode = jSONObject.optString("inviteCode");
            // The current user's own join is ignored.
            if (TextUtils.equals(inviteCode, AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
                return;
            }
            // Load the new member's profile if it is not cached yet
            if (ImProfileUtils.fetchUserProfile(inviteCode) == null) {
                // No callback is passed, so nothing here reacts to the fetch result.
                ImProfileUtils.fetchUserProfileCallBack(inviteCode, null);
            }
        }
    }

    @Override
    public void onRingStart() {

    }

    @Override
    public void onRingEnd() {

    }

}
