/*
 * Passes a tap on a CP card's profile area to the holder's item event listener with the position,
 * message and extra JSON given at bind time. It makes the same call as CpCardClickListener, so the
 * receiver can only tell the two apart by the clicked view.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;

import org.json.JSONObject;

/**
 * cp卡片点击监听
 */
class CpProfileClickListener implements View.OnClickListener {

    private final CustomMessageCpHolder holder;
    private final JSONObject extra;
    private final int position;
    private final MessageInfo message;

    CpProfileClickListener(CustomMessageCpHolder customMessageCpHolder, int i, MessageInfo messageInfo, JSONObject jsonObject) {
        this.holder = customMessageCpHolder;
        this.position = i;
        this.message = messageInfo;
        this.extra = jsonObject;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // With no listener set, the tap does nothing.
        if (holder.eventListener != null) {
            holder.eventListener.onItemClick(v, position, message, extra);
        }
    }
}
