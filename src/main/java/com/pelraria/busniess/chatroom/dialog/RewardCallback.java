/*
 * Receives the auction reward for AuctionRewardDialog. On success it shows or hides each gift row
 * according to what came back, adds any coin amount to the cached gold balance and posts
 * ShowResultRunnable on the open button 450 ms later. On failure, or if filling the rows throws,
 * it restores the static open image.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.AuctionRewardGift;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.cache.BalanceManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

class RewardCallback implements AuctionApi.AuctionRewardListener {

    final AuctionRewardDialog dialog;

    RewardCallback(AuctionRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReward(String coin, AuctionRewardGift gift) {
        try {
            // A blank coin string hides the first row; otherwise the row shows "金币x" plus the
            // amount, and the parsed amount is added to the balance, so a balance of 100 with coin
            // "20" becomes 120.
            if (!StringUtils2.isBlank(coin)) {
                dialog.gift1Layout.setVisibility(View.VISIBLE);
                dialog.gift1Name.setText("金币x" + coin);
                // 刷新余额.
                BalanceManager.getInstance().setGoldBalance(BalanceManager.getInstance().getGoldBalance() + StringUtils2.toInt(coin));
            } else {
                dialog.gift1Layout.setVisibility(View.GONE);
            }
            if (gift != null) {
                dialog.gift2Layout.setVisibility(View.VISIBLE);
                ImageLoader.loadFitImage(dialog.context, dialog.gift2Icon, gift.getStatic_icon());
                // The label is the item name, "x", then the count; for example, name Rose with
                // count 3 gives "Rosex3".
                dialog.gift2Name.setText(gift.getItem_name() + "x" + gift.getGift_num());
            } else {
                dialog.gift2Layout.setVisibility(View.GONE);
            }

            // 如果成功，需要把这个按钮隐藏显示奖励.
            dialog.openButton.postDelayed(new ShowResultRunnable(this), 450);
        } catch (Exception e) {
            e.printStackTrace();
            // Puts back the static open image so the button no longer shows the animated one.
            ImageLoader.loadFitImage(dialog.context, dialog.openButton, ResourceUtils2.resourceUrl(R.drawable.user_new_open));
        }
    }

    @Override
    public void onFail(String errorMessage) {
        try {
            ImageLoader.loadFitImage(dialog.context, dialog.openButton, ResourceUtils2.resourceUrl(R.drawable.user_new_open));
            // A blank message resets the button without a toast.
            if (!StringUtils2.isBlank(errorMessage)) {
                UserErrorToaster.showErrorMessage(errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
