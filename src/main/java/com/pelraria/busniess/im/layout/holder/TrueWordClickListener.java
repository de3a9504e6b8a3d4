/*
 * Sends the stored answer text through the holder's sendAnswer, along with the clicked view,
 * position and message, once per tap that the throttle allows.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.ClickThrottle;

class TrueWordClickListener implements View.OnClickListener {

    final CustomMessageTrueWordHolder holder;
    final int position;
    final MessageInfo message;
    final String text;

    TrueWordClickListener(CustomMessageTrueWordHolder holder, int position, MessageInfo message, String text) {
        this.holder = holder;
        this.position = position;
        this.message = message;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);

        // The throttle check runs after tracking, so rapid repeat taps are still logged but cannot
        // send the answer twice.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        holder.sendAnswer(view, position, message, text);
    }
}
