/*
 * Handles the result of claiming a TaskRewardDialog reward. On progress it credits the reward to
 * BalanceManager, writes the reward label and amount into the dialog, and notifies a top
 * SingleChatActivity through event 66. It then schedules ShowRewardRunnable to reveal the reward
 * layout after 450ms and calls the dialog's listener. On failure it restores the open-button image
 * and shows the error message.
 */
package com.pelraria.busniess.maindialog.dialog;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.cache.BalanceManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.widget.callback.ProgressCallback;
import com.xyz.qingtian.R;

/**
 *  领取回调
 */
class RewardCallback implements ProgressCallback {
    final TaskRewardDialog owner;


    RewardCallback(TaskRewardDialog taskRewardDialog) {
        owner = taskRewardDialog;
    }

    @Override
    public void onProgress(int type, int rewardCount, double rewardProcessRatio) {
        try {
            String countType = "";
            String count = "";
            // Type 1 is gold: rewardCount is added to the gold balance, so 100 on a balance of 500
            // gives 600. Type 2 credits rewardProcessRatio as points instead. Any other type
            // leaves both strings empty and both balances unchanged.
            if (type == 1) {
                countType = "金币";
                count = String.valueOf(rewardCount);
                BalanceManager.getInstance().setGoldBalance(BalanceManager.getInstance().getGoldBalance() + rewardCount);
            } else if (type == 2) {
                countType = "积分";
                count = String.valueOf(rewardProcessRatio);
                BalanceManager.getInstance().setBonusBalance(BalanceManager.getInstance().getBonusBalance() + rewardProcessRatio);
            }
            owner.rewardTypeView.setText(countType);
            owner.rewardCountView.setText(count);

            if (ActivityStack.top() instanceof SingleChatActivity) {
                TaggedValue taggedValue = new TaggedValue();
                taggedValue.setCode(66);
                // The tag is the amount followed by its label, for example "100金币".
                taggedValue.setTag(count + countType);
                EventDispatcher.getInstance().dispatchEvent(taggedValue);
            }

            // Posted on openButton to run 450ms later, while the onSuccess call below runs right
            // away.
            owner.openButton.postDelayed(new ShowRewardRunnable(this), 450L);
            if (owner.listener != null) {
                owner.listener.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String message) {
        try {
            ImageLoader.loadFitImage(owner.context, owner.openButton, ResourceUtils2.getResourceUri(R.drawable.user_new_open));
            UserErrorToaster.showErrorMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
