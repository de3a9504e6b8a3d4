/*
 * Forwards a gift tap to the holder's event listener with a JSON payload. It carries the gift id,
 * the recipient nickname, isGift true, and a game_flower value taken from the gift entity's type
 * when set, else from the message content's gift_small_type.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.im.modules.message.MessageInfo;

import org.json.JSONObject;

class GroupGiftResendClickListener implements View.OnClickListener {

    final CustomMessageGroupGiftHolder holder;
    final String giftId;
    final GiftEntity entity;
    final String nickName;
    final int position;
    final MessageInfo message;

    GroupGiftResendClickListener(CustomMessageGroupGiftHolder holder, String giftId, GiftEntity entity, String nickName, int position, MessageInfo message) {
        this.holder = holder;
        this.giftId = giftId;
        this.entity = entity;
        this.nickName = nickName;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Nothing beyond tracking happens when the holder has no event listener.
        if (holder.eventListener != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("gift_id", giftId);
                String giftSmall = message.getContentJson().optString("gift_small_type");
                // Example: an entity type of "5" wins over a content value of "3", while an empty
                // or null entity type falls back to "3". When gift_small_type is absent, optString
                // makes the fallback an empty string.
                String type = !TextUtils.isEmpty(entity.getType()) ? entity.getType() : giftSmall;
                jsonObject.put("game_flower", type);
                jsonObject.put("toNickName", nickName);
                jsonObject.put("isGift", true);
                holder.eventListener.onItemClick(view, position, message, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
