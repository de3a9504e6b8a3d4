/*
 * Forwards a tap on a CP card to the holder's item event listener, with the adapter position,
 * message and extra JSON captured at bind time.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;

import org.json.JSONObject;

class CpCardClickListener implements View.OnClickListener {

    private final CustomMessageCpHolder holder;
    private final MessageInfo message;
    private final int position;
    private final JSONObject extra;

    CpCardClickListener(CustomMessageCpHolder cpHolder, int i, MessageInfo messageInfo, JSONObject jsonObject) {
        this.holder = cpHolder;
        this.position = i;
        this.message = messageInfo;
        this.extra = jsonObject;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The listener is read at click time, so one set after binding still gets the tap; with
        // none set, the tap is ignored.
        if (holder.eventListener != null) {
            holder.eventListener.onItemClick(v, position, message, extra);
        }
    }
}
