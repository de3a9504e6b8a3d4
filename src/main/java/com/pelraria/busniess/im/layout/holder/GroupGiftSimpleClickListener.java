/*
 * Sends a gift tap to the holder's event listener with JSON holding the gift id, the content's
 * gift_small_type as game_flower, the target nickname and isGift true. The gift type always comes
 * from the message content here.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;

import org.json.JSONObject;

class GroupGiftSimpleClickListener implements View.OnClickListener {

    final CustomMessageGroupGiftHolder holder;
    final String giftId;
    final String nickName;
    final int position;
    final MessageInfo message;

    GroupGiftSimpleClickListener(CustomMessageGroupGiftHolder holder, String giftId, String nickName, int position, MessageInfo message) {
        this.holder = holder;
        this.giftId = giftId;
        this.nickName = nickName;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Without an event listener no JSON is built and the tap is only tracked.
        if (holder.eventListener != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("gift_id", giftId);
                jsonObject.put("game_flower", message.getContentJson().optString("gift_small_type"));
                jsonObject.put("toNickName", nickName);
                jsonObject.put("isGift", true);
                holder.eventListener.onItemClick(view, position, message, jsonObject);
            } catch (Exception e) {
                // A failure in building the payload is printed, and onItemClick is skipped for
                // that tap.
                e.printStackTrace();
            }
        }
    }
}
