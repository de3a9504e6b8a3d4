/*
 * Result handler for a blind box reward request started by BlindBoxGiftClickListener. On success
 * it shows the win dialog, restyles the bubble as opened and sends a tip message. On failure it
 * maps the error code to an opened or expired state stored with setCustomInt, or for "101"
 * dispatches event 107, and then restyles the bubble from the stored state. Every view and message
 * change goes through the owning listener's fields.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.gift.bean.GiftRewardItemBean;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.blindbox.callback.BlindBoxRewardListener;
import com.pelraria.blindbox.dialog.BlindBoxResultDialog;
import com.pelraria.chat.message.MessageSender;
import com.xyz.qingtian.R;

import java.util.List;

class BlindBoxResultCallback implements BlindBoxRewardListener {
    BlindBoxResultCallback(BlindBoxGiftClickListener owner) {
        this.owner = owner;
    }

    final BlindBoxGiftClickListener owner;

    @Override
    public void onRewardLoaded(List<GiftRewardItemBean> rewards) {
        // The dialog takes the top activity as its context, so it is shown only when one of the
        // three chat screens is on top. The bubble is restyled either way.
        if ((ActivityStack.top() instanceof SingleChatActivity) || (ActivityStack.top() instanceof GroupChatActivity)||(ActivityStack.top() instanceof GroupFamilyChatActivity)) {
            BlindBoxResultDialog blindBoxResultDialog = new BlindBoxResultDialog(ActivityStack.top());
            blindBoxResultDialog.showWinResult(owner.blindBoxId, owner.blindBoxName, rewards);
        }
        //已开启的盲盒
        owner.holder.contentLayout.setBackgroundResource(R.drawable.blind_box_grop_manny_left_small_btn_is_open_bg);
        // The white span covers indexes 0 to amountText.length(), so contentBuilder must begin
        // with amountText and be at least that long, or setSpan throws.
        owner.contentBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, owner.amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        owner.holder.descView.setAdjustedText(owner.contentBuilder, owner.holder.maxTextWidth);
        // An alpha of 127 out of 255 draws the cover at about half opacity.
        owner.holder.giftCoverView.setImageAlpha(127);

        owner.message.setCustomInt(1);
        // The tip is addressed to the message's conversation peer and carries the listener's
        // senderId and the message's own sender id.
        String toUser = owner.message.getTimMessage().getConversation().getPeer();
        MessageSender.sendBlindBoxTip(owner.senderId,owner.message.getSenderId(),owner.blindBoxId,toUser);
    }
    @Override
    public void onRewardFailed(String errorCode, String msg, List<GiftRewardItemBean> rewards) {
        if (TextUtils.equals("104", errorCode)) {//已经过期的盲盒
            owner.message.setCustomInt(2);
            owner.contentBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, owner.amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            owner.holder.descView.setAdjustedText(owner.contentBuilder, owner.holder.maxTextWidth);
        } else if(TextUtils.equals("103", errorCode)){//已经开启的盲盒
            owner.message.setCustomInt(1);
            owner.contentBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, owner.amountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            owner.holder.descView.setAdjustedText(owner.contentBuilder, owner.holder.maxTextWidth);
        }else if(TextUtils.equals("101",errorCode)){
            try{
                owner.extraJson.put("gift_from_other","true");
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventDispatcher.getInstance().sendEventWithData(107,owner.extraJson);
        }
        // The state is read back from the message. A code other than the three above leaves
        // whatever state an earlier result stored, and the bubble is redrawn for that state.
        if (owner.message.getCustomInt() == 1) {
            //已开启的盲盒
            owner.holder.contentLayout.setBackgroundResource(R.drawable.blind_box_grop_manny_left_small_btn_is_open_bg);
            owner.holder.giftCoverView.setImageAlpha(127);
        } else if (owner.message.getCustomInt() == 2) {//已经过期的盲盒
            owner.holder.giftCoverView.setImageAlpha(127);
            owner.holder.contentLayout.setBackgroundResource(R.drawable.blind_box_grop_manny_left_small_btn_is_expired_bg);
        }
    }
}
