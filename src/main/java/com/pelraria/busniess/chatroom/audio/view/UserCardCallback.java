/*
 * When a user card loads, it dismisses loading, schedules the card to appear 300 ms later on the
 * main thread, and opens the gift panel aimed at that user. On error it only dismisses loading.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.live.callback.UserCardListener;

class UserCardCallback implements UserCardListener {
    final AudioViewContainer container;

    UserCardCallback(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onCard(UserCardBean bean) {
        container.loadingDialog.dismiss();
        // The posted task runs only after this method returns and 300 ms pass, so the gift panel
        // setup below happens first.
        ThreadUtils2.getMainHandler().postDelayed(new ShowUserCardRunnable(this, bean), 300L);
        container.giftPanel.setPagerEnabled(false);
        GiftDisplayInfo gifUserParam = GiftDisplayInfo.create(bean.getAccid(), bean.getInvitecode(), bean.getNickName(), bean.getHeadImg());
        container.giftPanel.setReceiveUser(gifUserParam);
        container.giftPanel.resetGiftTab();
        container.giftPanel.setBannerVisible(false);
        container.giftPanel.showFromDefault();
    }

    @Override
    public void onError(String tip) {
        container.loadingDialog.dismiss();
    }
}
