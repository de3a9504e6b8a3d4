/*
 * Listens for the first-charge check. When a reward is loaded it opens the first-charge pay dialog
 * for the pager's receiving user; when there is no first charge it does nothing.
 */
package com.pelraria.busniess.gift.fragment;

import com.pelraria.charge.api.FirstChargeApi;
import com.pelraria.charge.dialog.FirstChargePayDialog;
import com.pelraria.busniess.charge.info.FirstChargeRewardInfo;

class FirstChargeCallback implements FirstChargeApi.FirstChargeListener {
    final GiftTabWidgetPager pager;

    FirstChargeCallback(GiftTabWidgetPager giftTabWidgetPager) {
        this.pager = giftTabWidgetPager;
    }

    @Override // com.pelraria.charge.api.FirstChargeApi.FirstChargeListener
    public void onNoFirstCharge() {
    }

    @Override // com.pelraria.charge.api.FirstChargeApi.FirstChargeListener
    public void onRewardLoaded(final FirstChargeRewardInfo firstChargeRewardInfo) {
        // A null reward is ignored. Otherwise the dialog gets the pager's context, the fixed
        // string 10091, the receiving user's title, the reward and null as its last argument.
        if (firstChargeRewardInfo != null) {
            new FirstChargePayDialog(pager.getContext(), "10091", pager.getGiftReceiveUser().title, firstChargeRewardInfo, null).show();
        }
    }
}
