/*
 * Puts a user-info header on top of the gift panel once the user-card priority data arrives. The
 * header shows the stored card with the loaded target role. Its options go to UserOptionsListener,
 * and a GiftDialogDismissListener removes it from slot 1 when the panel closes. Tips are shown as
 * error toasts.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.chatroom.bean.UserCardPriorityBean;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.chatroom.callback.UserCardPriorityCallback;

/**
 * 用户信息回调
 */
class UserCardCallback implements UserCardPriorityCallback {

    final BaseVideoLiveView view;
    final UserCardBean bean;

    UserCardCallback(BaseVideoLiveView view, UserCardBean bean) {
        this.view = view;
        this.bean = bean;
    }

    /**
     * 优先级配置回调
     */
    @Override
    public void onPriorityLoaded(UserCardPriorityBean bean) {
        // Nothing is built once the activity is gone.
        if (ActivityUtils.isActivityGone(view.activity)) {
            return;
        }
        //top info
        ChatRoomGiftTopUserInfoView giftTopUserInfoView = new ChatRoomGiftTopUserInfoView(view.getContext());
        // this.bean is the card passed to the constructor, while bean is the parameter and
        // supplies only the target role.
        giftTopUserInfoView.setUserCard(this.bean, bean.getTargetRole());
        giftTopUserInfoView.setOnOptionsCallback(new UserOptionsListener(UserCardCallback.this));
        view.giftPanel.attachCustomView(giftTopUserInfoView, 1);
        // The dismiss listener holds this exact header instance, so the panel's close removes the
        // same view it added here.
        view.giftPanel.setOnGiftDialogDismissListener(new GiftDialogDismissListener(UserCardCallback.this, giftTopUserInfoView));
    }

    /**
     * 提示信息
     */
    @Override
    public void onTip(String msg) {
        UserErrorToaster.showErrorMessage(msg);
    }
}
