/*
 * Handles a tap on a gift message. It builds a JSON description of the gift and hands it to the
 * holder's event listener, together with the gift background view, the position and the message.
 * The flower type comes from the GiftEntity when that has a type, and otherwise from the message's
 * extra data. Nothing happens when the holder has no listener.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.im.modules.message.MessageInfo;

import org.json.JSONObject;

class GiftClickListener implements View.OnClickListener {
    final CustomMessageGiftHolder holder;
    /**
     * Extra payload of the gift message; only gift_small_type is read, as the fallback type.
     */
    private final JSONObject extraData;
    private final GiftEntity gift;
    private final String giftId;
    private final String giftName;
    private final String giftUrl;
    private final int position;
    private final MessageInfo message;

    GiftClickListener(CustomMessageGiftHolder holder, JSONObject extraData, GiftEntity gift, String giftId, String giftName, String giftUrl, int position, MessageInfo message) {
        this.holder = holder;
        this.extraData = extraData;
        this.gift = gift;
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftUrl = giftUrl;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (holder.eventListener != null) {
            JSONObject data = new JSONObject();
            try {
                String small_type = extraData.optString("gift_small_type");
                // If gift is null or its type is empty, gift_small_type is used; for example, type
                // "" with small type "x" yields "x". optString returns an empty string when the
                // key is missing.
                data.put("game_flower", gift == null || TextUtils.isEmpty(gift.getType()) ? small_type : gift.getType());
                // A null gift gives an empty screenshot value instead of a lookup.
                data.put("game_flower_screenshot", gift == null ? "" : gift.getScreenshotBg());
                data.put("gift_id", giftId);
                data.put("gift_name", giftName);
                data.put("gift_url", giftUrl);
                data.put("messageType", holder.messageType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The gift background view is reported as the clicked view, not v.
            holder.eventListener.onItemClick(holder.giftBackground, position, message, data);
        }
    }
}
