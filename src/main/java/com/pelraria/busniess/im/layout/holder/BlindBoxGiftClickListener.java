/*
 * Click handler for a group blind box gift message. It drops clicks the throttle refuses. When the
 * message is the user's own, it dispatches event 107 with the extra JSON. Otherwise it asks the
 * repository for the reward and hands itself to a BlindBoxResultCallback, which reads the stored
 * fields when the result arrives.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.busniess.blindbox.repository.BlindBoxRepository;

import org.json.JSONObject;

class BlindBoxGiftClickListener implements View.OnClickListener {
    BlindBoxGiftClickListener(CustomMessageGroupBlindBoxGiftHolder holder, MessageInfo message, JSONObject extraJson, String giftId, String blindBoxId, String blindBoxName, SpannableStringBuilder contentBuilder, String amountText, String senderId) {
        this.holder = holder;
        this.message = message;
        this.extraJson = extraJson;
        this.giftId = giftId;
        this.blindBoxId = blindBoxId;
        this.blindBoxName = blindBoxName;
        this.contentBuilder = contentBuilder;
        this.amountText = amountText;
        this.senderId = senderId;
    }

    /**
     * Apart from giftId, these fields are read only by BlindBoxResultCallback, which uses them to
     * restyle the holder's views and send the tip.
     */
    final CustomMessageGroupBlindBoxGiftHolder holder;
    final MessageInfo message;
    final JSONObject extraJson;
    final String giftId;
    final String blindBoxId;
    final String blindBoxName;
    final SpannableStringBuilder contentBuilder;
    final String amountText;
    final String senderId;

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        // Own messages never request the reward; only the event is sent.
        if (this.message.isSelf()) {
            EventDispatcher.getInstance().sendEventWithData(107, this.extraJson);
            return;
        }

        BlindBoxRepository.getInstance().loadBlindBoxReward(this.giftId, new BlindBoxResultCallback(BlindBoxGiftClickListener.this));
    }
}
