/*
 * Builds a gift payload on tap and hands it to the holder's event listener. The payload holds the
 * gift id, the recipient nickname and isGift true. Its game_flower is the entity's type when
 * non-empty, otherwise the message content's gift_small_type.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.im.modules.message.MessageInfo;

import org.json.JSONObject;

class GroupGiftSendClickListener implements View.OnClickListener {

    final CustomMessageGroupGiftHolder holder;
    final String giftId;
    final GiftEntity entity;
    final String nickName;
    final int position;
    final MessageInfo message;

    GroupGiftSendClickListener(CustomMessageGroupGiftHolder holder, String giftId, GiftEntity entity, String nickName, int position, MessageInfo message) {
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
        // A missing listener makes the tap a tracked no-op.
        if (holder.eventListener != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("gift_id", giftId);
                String giftSmall = message.getContentJson().optString("gift_small_type");
                // Example: entity type "" with content gift_small_type "7" sends "7"; entity type
                // "2" sends "2" whatever the content says.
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
