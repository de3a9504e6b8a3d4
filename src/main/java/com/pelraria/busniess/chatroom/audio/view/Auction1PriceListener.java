/*
 * Handles a balance result for the relation-auction seats. It checks the cost of the last bid,
 * then either opens the charge dialog or replaces any open sign-contract dialog with a new one.
 * That dialog's success listener, AuctionEffectCallback, later queues or plays the bid effect.
 * Every field it reads lives on the shared auction view and must be set before onBalance runs.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Activity;

import com.pelraria.cache.BalanceManager;
import com.pelraria.busniess.chatroom.dialog.SignContractDialog;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.pelraria.b.m.callbacks.ChatRoomState;

/**
 * Auction1PriceListener —— AudioSeatsLayoutRelationAuction 的余额回调。
 * <p>
 * 余额不足则展示充值弹框，否则展示签约弹框并绑定特效回调。
 */
class Auction1PriceListener implements BalanceManager.BalanceCallback {

    final AudioSeatsLayoutRelationAuction auction;

    Auction1PriceListener(AudioSeatsLayoutRelationAuction auction) {
        this.auction = auction;
    }

    @Override
    public void onBalance(double balance, int balanceFlag) {
        // The cost is price times count. For example, giftPrice "20" and lastGiftNum "3" pass 60
        // to isGoldInsufficient.
        if (auction.isGoldInsufficient(StringUtils.toInt(auction.giftPrice)
                * StringUtils.toInt(auction.lastGiftNum))) {
            ChargeDialogLauncher.show(auction.getContext(), "16001", ChatRoomState.getInstance().getLiveId());
            return;
        }
        // Closing the old dialog first keeps only one sign-contract dialog showing from this path,
        // and the field always points at the newest one.
        if (auction.signContractDialog != null && auction.signContractDialog.isShowing()) {
            auction.signContractDialog.dismiss();
        }
        // getContext() must be an Activity here, or the cast throws ClassCastException.
        auction.signContractDialog = new SignContractDialog((Activity) auction.getContext());
        auction.signContractDialog.showSignContract(
                ChatRoomState.getInstance().getLiveId(),
                ChatRoomState.getInstance().getLiveId(),
                auction.auctionHeadImg,
                auction.giftUrl,
                auction.giftName,
                auction.lastGiftNum,
                auction.giftPrice,
                auction.firstBid);
        auction.signContractDialog.setListener(new AuctionEffectCallback(this));
    }
}
