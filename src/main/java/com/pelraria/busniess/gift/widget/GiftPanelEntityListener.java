/*
 * Routes a gift result by the panel's source: 7 goes to sendGiftIm with false, 8 and 13 with true,
 * package-gift sources go to sendLiveMessage, and the rest go to sendGiftRequest. The numeric
 * checks come first, so they take precedence over isPackageGiftType.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.gift.cache.GiftTypes;
import com.pelraria.busniess.blindbox.callback.GiftSingleResultListener;

class GiftPanelEntityListener implements GiftSingleResultListener {
    final GiftDisplayPanelWidget panel;

    GiftPanelEntityListener(GiftDisplayPanelWidget panel) {
        this.panel = panel;
    }

        @Override
        public void onResult(GiftSendInfo sendInfo) {
            if (panel.getSource() == 7) {
                panel.sendGiftIm(sendInfo, false);
        } else if (panel.getSource() == 8 || panel.getSource() == 13) {
                panel.sendGiftIm(sendInfo, true);
        } else if (GiftTypes.isPackageGiftType(panel.getSource())) {
                panel.sendLiveMessage(sendInfo);
        } else {
                panel.sendGiftRequest(sendInfo);
        }
    }
}
