/*
 * Click handler that forwards a tap to the holder's event listener. It passes the bound position
 * and message plus a JSON object whose "toInviteCode" key holds the invite code.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;

import org.json.JSONObject;

class GroupGiftInviteClickListener implements View.OnClickListener {
    GroupGiftInviteClickListener(CustomMessageGroupGiftHolder holder, String inviteCode, int position, MessageInfo message) {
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
        // With no listener set the tap does nothing. If building the JSON throws, the error is
        // printed and the listener is not called.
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
