/*
 * Applies a loaded gift result to the panel only when isShowing is true: dispatchGift runs first,
 * then addBalance with the price if the result is also sendable. Failures show the message text
 * through UserErrorToaster.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.blindbox.callback.GiftResultListener;

class GiftPanelSendRetryListener implements GiftResultListener {
    final GiftDisplayPanelWidget panel;

    GiftPanelSendRetryListener(GiftDisplayPanelWidget panel) {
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
