/*
 * Handles the response to a gift send. A result is acted on only when isShowing is true: it is
 * dispatched to the panel, and its price is added to the balance only when it is also sendable.
 * Errors show their message text to the user.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.blindbox.callback.GiftResultListener;

class GiftPanelSendListener implements GiftResultListener {
    final GiftDisplayPanelWidget panel;

    GiftPanelSendListener(GiftDisplayPanelWidget panel) {
        this.panel = panel;
    }

        @Override
        public void onResultLoaded(GiftSendInfo sendInfo) {
            if (sendInfo.isShowing()) {
                panel.dispatchGift(sendInfo);
                if (sendInfo.isSendable()) {
                    panel.addBalance(sendInfo.getPrice());
            }
        }
    }

        @Override
        public void onError(int code, String message) {
        UserErrorToaster.showErrorMessage(message);
    }
}
