/*
 * Forwards a tap on a group gift message to the holder's event listener with a small JSON payload:
 * the gift id, the message content's gift_small_type as game_flower, the recipient nickname and
 * isGift set to true.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;

import org.json.JSONObject;

class GroupGiftPlainClickListener implements View.OnClickListener {

    final CustomMessageGroupGiftHolder holder;
    final String giftId;
    final String nickName;
    final int position;
    final MessageInfo message;

    GroupGiftPlainClickListener(CustomMessageGroupGiftHolder holder, String giftId, String nickName, int position, MessageInfo message) {
        this.holder = holder;
        this.giftId = giftId;
        this.nickName = nickName;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // With no listener set, the tap is only tracked and no payload is built.
        if (holder.eventListener != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("gift_id", giftId);
                // optString yields an empty string when gift_small_type is absent, so game_flower
                // is always present in the payload.
                jsonObject.put("game_flower", message.getContentJson().optString("gift_small_type"));
                jsonObject.put("toNickName", nickName);
                jsonObject.put("isGift", true);
                holder.eventListener.onItemClick(view, position, message, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
