/*
 * Applies the outcome of opening a single blind-box gift. On success it greys out the bubble,
 * marks the message opened, shows the win dialog when a chat screen is on top and sends a tip
 * message to the gift's sender. On failure it greys the bubble according to the error code and
 * shows the acknowledgement dialog.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.ActivityStack;
import com.pelraria.busniess.gift.bean.GiftRewardItemBean;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.blindbox.callback.BlindBoxRewardListener;
import com.pelraria.blindbox.dialog.BlindBoxResultDialog;
import com.pelraria.chat.message.MessageSender;
import com.xyz.qingtian.R;

import java.util.List;

class BlindBoxRewardHandler implements BlindBoxRewardListener {

    /**
     * Owning click listener; its holder, message and gift fields supply every view and value used
     * here.
     */
    private final BlindBoxSingleGiftClickListener parent;

    BlindBoxRewardHandler(BlindBoxSingleGiftClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void onRewardLoaded(List<GiftRewardItemBean> list) {
        // The background, the text colour and an image alpha of 127 out of 255 together form the
        // opened look. Custom int 1 keeps that state on the message, so a rebound row can restore
        // it.
        parent.holder.contentLayout.setBackgroundResource(R.drawable.blind_box_single_left_btn_bg);
        parent.holder.giftNameText.setTextColor(Color.parseColor("#CAB9ED"));
        parent.message.setCustomInt(1);
        parent.holder.giftImage.setImageAlpha(127);

        // The dialog is built on the top activity, so it is shown only when one of the three chat
        // activities is on top; the tip message below is sent either way.
        if (ActivityStack.top() instanceof SingleChatActivity
            || ActivityStack.top() instanceof GroupChatActivity
            || ActivityStack.top() instanceof GroupFamilyChatActivity) {
            BlindBoxResultDialog resultDialog = new BlindBoxResultDialog(ActivityStack.top());
            resultDialog.showWinResult(parent.giftName, parent.giftImage, list);
        }
        MessageSender.sendBlindBoxTip(parent.giftDesc, parent.message.getSenderId(), parent.giftName, null);
    }

    @Override
    public void onRewardFailed(String code, String competeText, List<GiftRewardItemBean> list) {
        // Code "104" sets custom int 2 with the expired background, and "103" sets 1 with the
        // normal opened background. Any other code leaves the bubble unchanged.
        if (TextUtils.equals("104", code)) {
            parent.holder.contentLayout.setBackgroundResource(R.drawable.blind_box_single_left_expored_btn_bg);
            parent.holder.giftNameText.setTextColor(Color.parseColor("#CAB9ED"));
            parent.message.setCustomInt(2);
            parent.holder.giftImage.setImageAlpha(127);
        } else if (TextUtils.equals("103", code)) {
            parent.holder.contentLayout.setBackgroundResource(R.drawable.blind_box_single_left_btn_bg);
            parent.holder.giftNameText.setTextColor(Color.parseColor("#CAB9ED"));
            parent.message.setCustomInt(1);
            parent.holder.giftImage.setImageAlpha(127);
        }

        if (ActivityStack.top() instanceof SingleChatActivity
            || ActivityStack.top() instanceof GroupChatActivity
            || ActivityStack.top() instanceof GroupFamilyChatActivity) {
            BlindBoxResultDialog resultDialog = new BlindBoxResultDialog(ActivityStack.top());
            resultDialog.showAckResult(parent.giftName, parent.giftImage, list);
        }

        // An empty list leaves the dialog with no rewards, so the server text is also shown as a
        // toast; the list must not be null because size() is called.
        if (list.size() == 0) {
            UserErrorToaster.showErrorMessage(competeText);
        }
    }
}
