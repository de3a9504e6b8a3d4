/*
 * Handles the user card request for BaseVideoLiveView. Both an error and a loaded card close the
 * loading dialog. A loaded card is shown 300 ms later on the main handler, while the gift panel is
 * set up right away to send gifts to that user.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.common.drawable.ThreadUtils2;

class UserCardListener implements com.pelraria.live.callback.UserCardListener {

    final BaseVideoLiveView view;

    UserCardListener(BaseVideoLiveView view) {
        this.view = view;
    }
    @Override
    public void onError(String error) {
        view.dismissLoadingDialog();
    }

    @Override
    public void onCard(UserCardBean card) {
        view.dismissLoadingDialog();
        // The card appears through UserCardPostRunnable after the delay, so the gift panel steps
        // below always run before it.
        ThreadUtils2.getMainHandler().postDelayed(new UserCardPostRunnable(this, card), 300);
        view.giftPanel.setPagerChecked(false);
        // The gift receiver is built from the card's accid, invite code, nickname and head image.
        GiftDisplayInfo displayInfo = GiftDisplayInfo.create(card.getAccid(), card.getInvitecode(),
                card.getNickName(), card.getHeadImg());
        view.giftPanel.setReceiveUser(displayInfo);
        view.giftPanel.showFromDefault();
        view.giftPanel.setBannerVisible(false);
        view.giftPanel.resetGiftTab();
    }
}
