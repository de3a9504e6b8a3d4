/*
 * Handles an order placed from the detail page. Success opens a one-to-one chat with the taker
 * named in the result, and failure shows a fixed toast instead of the message passed in.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.busniess.mine.bean.OrderResultBean;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.mine.service.callback.OrderResultCallback;

class UserDetailOrderCallback implements OrderResultCallback {

    final UserDetailActivity activity;

    UserDetailOrderCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderResult(OrderResultBean bean) {
        //下单成功后打开聊天
        ChatLauncher.openSingleChat(activity.currentActivity, bean.getTakerInviteCode(), bean.getTakerAccid(), bean.getTakerNickName());
    }

    @Override
    public void onFailure(String msg) {
        UserErrorToaster.showErrorMessage("下单失败");
    }
}
