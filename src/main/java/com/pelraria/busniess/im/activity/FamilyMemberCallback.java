/*
 * Handles the result of loading a family chat member, dismissing the loading indicator first in
 * both paths. On success it schedules the member's top info view for 300 ms later and, right away,
 * opens the gift panel with that member as the receiver. On error nothing else happens.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.callback.RequestCallback;

/**
 * 群聊助手成员点击回调。
 */
class FamilyMemberCallback implements RequestCallback<GroupMemberBean> {
    final GroupFamilyChatActivity activity;

    FamilyMemberCallback(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GroupMemberBean bean) {
        activity.dismissLoading();
        // 创建一个 Runnable，用于延迟展示成员
        Runnable showCardRunnable = new FamilyMemberAddRunnable(this, bean);

        // 使用 Handler 延迟执行
        ThreadUtils2.getMainHandler().postDelayed(showCardRunnable, 300);

        activity.giftPanel.setPagerChecked(false);

        // 将 GroupMemberBean 转换为 GiftDisplayInfo
        GiftDisplayInfo receiver = GiftDisplayInfo.create(
                bean.getAccid(),
                bean.getInviteCode(),
                bean.getNickName(),
                bean.getHeadImg()
        );
        // The pager flag is cleared both before and after the receiver is set, and the gift tab is
        // reset before the panel is shown from its default page.
        activity.giftPanel.setReceiveUser(receiver);
        activity.giftPanel.setPagerChecked(false);
        activity.giftPanel.resetGiftTab();
        activity.giftPanel.showFromDefault();


    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.dismissLoading();
    }
}
