package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.module.live.callback.UserCardCallback;

class UserCardListener implements UserCardCallback {

    final BaseVideoLiveView view;

    UserCardListener(BaseVideoLiveView view) {
        this.view = view;
    }
    @Override
    public void onCardError(String error) {
        // Both error and success start by clearing the bound seat videos.
        view.clearSeatViews();
    }

    @Override
    public void onCardLoaded(UserCardBean card) {
        view.clearSeatViews();
        // The card appears 300 ms later on the main thread, while the gift panel is filled and
        // shown right away.
        ThreadUtils2.getMainHandler().postDelayed(new UserCardPostRunnable(this, card), 300);
        view.giftPanel.setLoading(false);
        GiftDisplayInfo displayInfo = GiftDisplayInfo.create(card.getAccid(), card.getInvitecode(),
                card.getNickName(), card.getHeadImg());
        view.giftPanel.setDisplayInfo(displayInfo);
        view.giftPanel.show();
        // The panel is shown before it is made non-closeable and refreshed.
        view.giftPanel.setCloseable(false);
        view.giftPanel.refresh();
    }
}
