/*
 * Click handler that passes a tap on to the holder's event listener. The payload matches
 * GroupGiftInviteClickListener: the bound position, the message and a JSON object with the invite
 * code under "toInviteCode".
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;

import org.json.JSONObject;

class GroupGiftJoinClickListener implements View.OnClickListener {
    GroupGiftJoinClickListener(CustomMessageGroupGiftHolder holder, String inviteCode, int position, MessageInfo message) {
        this.holder = holder;
        this.inviteCode = inviteCode;
        this.position = position;
        this.message = message;
    }

    final CustomMessageGroupGiftHolder holder;
    final String inviteCode;
    final int position;
    final MessageInfo message;

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A null listener makes the tap a no-op. A JSON failure is printed, and the listener is
        // skipped for that tap.
        if (this.holder.eventListener != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("toInviteCode", inviteCode);
                this.holder.eventListener.onItemClick(v, this.position, this.message, object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
