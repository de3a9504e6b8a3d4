/*
 * Receives the requested group chat member. Success dismisses loading, schedules the user info
 * card for 300 ms later through GroupMemberAddRunnable, and opens the gift panel targeting that
 * member straight away. Errors only dismiss loading, so neither the card nor the panel appears.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.callback.RequestCallback;

/**
 * 群成员个人卡片回调。
 */
class GroupMemberCallback implements RequestCallback<GroupMemberBean> {
    final GroupChatActivity activity;

    GroupMemberCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GroupMemberBean bean) {
        activity.dismissLoading();
        // 创建一个 Runnable，用于显示个人卡片
        Runnable showCardRunnable = new GroupMemberAddRunnable(this, bean);

        // 使用 Handler 延迟显示个人卡片
        ThreadUtils2.getMainHandler().postDelayed(showCardRunnable, 300);

        activity.giftPanel.setPagerChecked(false);
        // 将 GroupMemberBean 转换为 GiftDisplayInfo
        GiftDisplayInfo receiver = GiftDisplayInfo.create(
                bean.getAccid(),
                bean.getInviteCode(),
                bean.getNickName(),
                bean.getHeadImg()
        );
        // The receiver is set before resetGiftTab and showFromDefault. The pager flag is cleared
        // both before the conversion and again after the tab reset.
        activity.giftPanel.setReceiveUser(receiver);
        activity.giftPanel.resetGiftTab();
        activity.giftPanel.setPagerChecked(false);
        activity.giftPanel.showFromDefault();

    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.dismissLoading();
    }
}
