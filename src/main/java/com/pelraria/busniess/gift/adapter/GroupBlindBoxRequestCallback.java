/*
 * Applies the result of a group blind box reward request to the tapped row and shows a result
 * dialog. Both outcomes first check that the group blind box list screen is still in the activity
 * stack. They then restyle the row through the owner's holder, write a new status to the item bean
 * and open the dialog on the top activity. Only a successful load also sends a blind box tip
 * message for the sender.
 */
package com.pelraria.busniess.gift.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.pelraria.busniess.blindbox.callback.BlindBoxRewardListener;
import com.pelraria.busniess.gift.activity.GroupBlindBoxListActivity;
import com.pelraria.busniess.gift.bean.GiftRewardItemBean;
import com.pelraria.blindbox.dialog.BlindBoxResultDialog;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.domain.ActivityStack;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.util.List;

class GroupBlindBoxRequestCallback implements BlindBoxRewardListener {

    final GroupBlindBoxClickListener owner;
    GroupBlindBoxRequestCallback(GroupBlindBoxClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardFailed(String code, String msg, List<GiftRewardItemBean> rewardItemBean) {
        //群盲盒列表页面不在时不处理
        if(!ActivityStack.containsName(GroupBlindBoxListActivity.class.getCanonicalName())) return;

        // Code 104 gives the row the expired background and sets status 2 (expired, per the item
        // bean's key). Code 103 sets status 1 (opened) with the normal background.
        if (TextUtils.equals("104", code)) {

            owner.holder.bodyView.setBackgroundResource(R.drawable.blind_box_single_left_expored_btn_bg);
            owner.holder.giftName.setTextColor(Color.parseColor("#CAB9ED"));

            owner.itemBean.setStatus(2);
        }

        else if (TextUtils.equals("103", code)) {

            owner.holder.bodyView.setBackgroundResource(R.drawable.blind_box_single_left_btn_bg);
            owner.holder.giftName.setTextColor(Color.parseColor("#CAB9ED"));

            owner.itemBean.setStatus(1);
        }

        // The dialog opens for every failure code; codes other than 103 and 104 leave the row's
        // style and status as they were.
        BlindBoxResultDialog dialog = new BlindBoxResultDialog(ActivityStack.top());
        dialog.showAckResult(owner.senderBean.getNickName(), owner.senderBean.getHeadImg(), rewardItemBean);

        // With an empty reward list, the server message is also shown as an error toast.
        if (rewardItemBean.size() == 0) {
            UserErrorToaster.showErrorMessage(msg);
        }
    }

    @Override
    public void onRewardLoaded(List<GiftRewardItemBean> rewardList) {
        //群盲盒列表页面不在时不处理
        if(!ActivityStack.containsName(GroupBlindBoxListActivity.class.getCanonicalName())) return;

        // Success always sets status 1 with a white name, whatever the row showed before.
        owner.holder.bodyView.setBackgroundResource(R.drawable.blind_box_single_left_btn_bg);
        owner.holder.giftName.setTextColor(Color.parseColor("#FFFFFF"));

        owner.itemBean.setStatus(1);

        BlindBoxResultDialog dialog = new BlindBoxResultDialog(ActivityStack.top());
        dialog.showWinResult(owner.senderBean.getNickName(), owner.senderBean.getHeadImg(), rewardList);

        // The tip message goes out only on this success path; failures never send it.
        MessageSender.sendBlindBoxTip(owner.senderBean.getAccid(), owner.senderBean.getInvitecode(), owner.senderBean.getNickName(), null);
    }
}
