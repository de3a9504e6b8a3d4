/*
 * Handles a tap on a task invite message. It opens ChatRoomAudioActivity for the liveId in the
 * message's JSON, using the holder's context. A null object or an empty liveId does nothing.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;

import org.json.JSONObject;

class TaskInviteClickListener implements View.OnClickListener {

    final CustomMessageTaskInviteHolder holder;
    private final JSONObject objectElem;

    TaskInviteClickListener(CustomMessageTaskInviteHolder holder, JSONObject objectElem) {

        this.holder = holder;
        this.objectElem = objectElem;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (objectElem != null) {
            objectElem.optInt("msgType", 0);
            // optString returns an empty string when liveId is missing, and the check below turns
            // that into no action.
            String liveId = objectElem.optString("liveId");
            if (!TextUtils.isEmpty(liveId)) {
                ChatRoomAudioActivity.start(holder.context, liveId, "");
            }
        }
    }
}
