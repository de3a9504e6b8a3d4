/*
 * Receives the GiftSendInfo returned by a gift query and, when it is marked as showing, passes it
 * to the panel and adds its price to the balance when sendable. Gifts of type "12" are handled
 * apart: their gift is replaced through GiftEntityHelper, and each outcome goes to ViewReporter
 * with "1" when shown and "2" when hidden or failed.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.gift.cache.GiftEntityHelper;

class GiftQueryCallback implements RequestCallback<GiftSendInfo> {
    GiftQueryCallback(GiftDisplayPanelWidget giftDisplayPanelWidget, GiftEntity giftEntity) {
        this.panel = giftDisplayPanelWidget;
        this.giftEntity = giftEntity;
    }

    @Override
    public void onSuccess(GiftSendInfo giftSendInfo) {
        if (!giftSendInfo.isShowing()) {
            if ("12".equals(giftEntity.getType())) {
                ViewReporter.reportDetailed("98", 0, giftEntity.getGiftId(), "2", null);
                return;
            }
            return;
        }
        if ("12".equals(giftEntity.getType())) {
            // The lookup uses the commodity id, not the gift id, and runs before dispatchGift so
            // the panel receives the replaced gift.
            giftSendInfo.setGift(GiftEntityHelper.getGiftById(giftEntity.getCommodityId()));
            ViewReporter.reportDetailed("98", 0, giftEntity.getGiftId(), "1", null);
        }
        panel.dispatchGift(giftSendInfo);
        if (giftSendInfo.isSendable()) {
            panel.addBalance(giftSendInfo.getPrice());
        }
    }

    @Override
    public void onError(int code, String msg) {
        UserErrorToaster.showErrorMessage(msg);
        if ("12".equals(giftEntity.getType())) {
            ViewReporter.reportDetailed("98", 0, giftEntity.getGiftId(), "2", null);
        }
    }

    final GiftDisplayPanelWidget panel;
    final GiftEntity giftEntity;
}
