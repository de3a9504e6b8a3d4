/*
 * Receives a GiftSendInfo from a gift result request and, only when it is marked as showing, hands
 * it to the panel, adding its price to the panel balance when sendable; errors show a toast.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.blindbox.callback.GiftResultListener;

class GiftLoadCallback implements GiftResultListener {
    GiftLoadCallback(GiftDisplayPanelWidget giftDisplayPanelWidget) {
        this.panel = giftDisplayPanelWidget;
    }

    @Override
    public void onResultLoaded(GiftSendInfo giftSendInfo) {
        if (!giftSendInfo.isShowing()) {
            return;
        }
        panel.dispatchGift(giftSendInfo);
        if (giftSendInfo.isSendable()) {
            panel.addBalance(giftSendInfo.getPrice());
        }
    }

    @Override
    public void onError(int code, String msg) {
        UserErrorToaster.showErrorMessage(msg);
    }

    final GiftDisplayPanelWidget panel;
}
