/*
 * Once a user's card priority is loaded, builds a gift-panel header view from the stored card and
 * the target role, and wires its option actions. It attaches the view with index 1 and registers a
 * dismiss listener that detaches it again. Tips are shown as toasts.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.chatroom.bean.UserCardPriorityBean;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.chatroom.callback.UserCardPriorityCallback;

class UserCardGiftCallback implements UserCardPriorityCallback {
    final AudioViewContainer container;
    final UserCardBean cardBean;

    UserCardGiftCallback(AudioViewContainer container, UserCardBean bean) {
        this.container = container;
        this.cardBean = bean;
    }

    @Override
    public void onPriorityLoaded(UserCardPriorityBean bean) {
        // Stops before building anything if the container's activity is already gone.
        if (ActivityUtils.isActivityGone(container.activity)) {
            return;
        }
        ChatRoomGiftTopUserInfoView giftTopView = new ChatRoomGiftTopUserInfoView(container.getContext());
        giftTopView.setUserCard(cardBean, bean.getTargetRole());
        container.giftPanel.setPagerEnabled(false);
        // The options callback receives this object and the priority bean, so it can reach the
        // container, the card and the target role.
        giftTopView.setOnOptionsCallback(new UserCardOptionsCallback(this, bean));
        container.giftPanel.attachCustomView(giftTopView, 1);
        container.giftPanel.setOnGiftDialogDismissListener(new GiftDismissListener(this, giftTopView));
    }

    @Override
    public void onTip(String msg) {
        UserErrorToaster.showErrorMessage(msg);
    }
}
