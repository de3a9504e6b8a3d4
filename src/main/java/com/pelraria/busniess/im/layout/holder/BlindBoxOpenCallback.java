/*
 * Receives the outcome of a blind-box reward load started by BlindBoxClickListener and brings the
 * message state and the holder's views in line with it, reaching both through the parent listener.
 * Success and codes 103 and 104 set the message custom int (1 or 2), swap the content background
 * and dim the cover. A result dialog appears only while a single, group or family group chat
 * activity is at the top of the stack.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;

import com.pelraria.domain.ActivityStack;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.gift.bean.GiftRewardItemBean;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.blindbox.callback.BlindBoxRewardListener;
import com.pelraria.blindbox.dialog.BlindBoxResultDialog;
import com.pelraria.module.stat.report.BlindBoxOpenReporter;
import com.xyz.qingtian.R;

import java.util.List;

class BlindBoxOpenCallback implements BlindBoxRewardListener {

    final BlindBoxClickListener parent;

    BlindBoxOpenCallback(BlindBoxClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onRewardLoaded(List<GiftRewardItemBean> list) {
        // Custom int 1 marks the box as opened. The click listener stops early only on 2, so a
        // later tap on an opened box still reaches the load.
        parent.message.setCustomInt(1);
        parent.holder.contentLayout.setBackgroundResource(R.drawable.blind_box_group_single_left_is_open_btn_bg);
        // Alpha 127 out of 255 draws the cover at about half opacity.
        parent.holder.giftCoverView.setImageAlpha(127);
        // The dialog needs the top Activity. When another screen is on top, the dialog is skipped
        // but the report below still runs.
        if (ActivityStack.top() instanceof SingleChatActivity || ActivityStack.top() instanceof GroupChatActivity
                || ActivityStack.top() instanceof GroupFamilyChatActivity) {
            BlindBoxResultDialog dialog = new BlindBoxResultDialog(ActivityStack.top());
            dialog.showWinResult(parent.chatId, parent.teamId, list);
        }
        // The peer of the underlying conversation is sent with the report, along with the session,
        // message and chat ids.
        String peer = parent.message.getTimMessage().getConversation().getPeer();
        BlindBoxOpenReporter.report(parent.sessionId, parent.message.getMsgId(), parent.chatId, peer);
    }

    @Override
    public void onRewardFailed(String code, String msg, List<GiftRewardItemBean> list) {
        // "104": box expired, "103": box already opened
        if (TextUtils.equals("104", code)) {
            parent.holder.contentLayout.setBackgroundResource(R.drawable.blind_box_group_single_left_expored_btn_bg);
            parent.message.setCustomInt(2);
            parent.holder.giftCoverView.setImageAlpha(127);
        } else if (TextUtils.equals("103", code)) {
            parent.holder.contentLayout.setBackgroundResource(R.drawable.blind_box_group_single_left_is_open_btn_bg);
            parent.message.setCustomInt(1);
            parent.holder.giftCoverView.setImageAlpha(127);
        }
        // Any other code leaves the message and views untouched but still shows the
        // acknowledgement dialog with the returned list.
        if (ActivityStack.top() instanceof SingleChatActivity || ActivityStack.top() instanceof GroupChatActivity
                || ActivityStack.top() instanceof GroupFamilyChatActivity) {
            BlindBoxResultDialog dialog = new BlindBoxResultDialog(ActivityStack.top());
            dialog.showAckResult(parent.chatId, parent.teamId, list);
        }
        // The server message is toasted only when the returned list is empty; failures that carry
        // items rely on the dialog alone.
        if (list.size() == 0) {
            UserErrorToaster.showErrorMessage(msg);
        }
    }
}
