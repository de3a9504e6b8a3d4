/*
 * Handles the outcome of sending a gift message to the panel's group. On success it fills the
 * shared GiftSendInfo and hands it to the panel's send-status listener; when a positive lucky gold
 * and multiple came with the gift, it also adds a tips message to the group chat list and sends it
 * to panel.groupId. On failure it files a report, and for error code 10007 it also asks to join
 * the group through both TIMGroupManager and GroupApi.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.busniess.im.layout.manager.GroupChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.chat.message.MessageSender;
import com.tencent.imsdk.TIMGroupManager;
import com.xyz.qingtian.R;

class GiftSendCallback implements DataCallback {
    GiftSendCallback(GiftDisplayPanelWidget giftDisplayPanelWidget, GiftSendInfo giftSendInfo, int giftCount, GiftEntity giftEntity, int luckyGold, int luckyMultiple, String toNickName, MessageInfo messageInfo) {
        this.panel = giftDisplayPanelWidget;
        this.sendInfo = giftSendInfo;
        this.giftCount = giftCount;
        this.giftEntity = giftEntity;
        this.luckyGold = luckyGold;
        this.luckyMultiple = luckyMultiple;
        this.toNickName = toNickName;
        this.message = messageInfo;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        PageItem pageItem = new PageItem();
        pageItem.setCode(7);
        pageItem.setName("gift_im_send_error");
        pageItem.setUrl(String.valueOf(errCode));
        pageItem.setImagePath(errMsg);
        pageItem.setDescription("im send gift msg error");
        ReportSender.dispatchReport(pageItem);
        // Both join requests receive this instance, so GroupJoinRetryCallback and
        // GroupJoinRetryListener can reach its fields, including the held message; the
        // TIMGroupManager request passes an empty string as its second argument.
        if (errCode == 10007) {
            TIMGroupManager.getInstance().applyJoinGroup(panel.groupId, "", new GroupJoinRetryCallback(this));
            GroupApi.joinGroup(panel.groupId, new GroupJoinRetryListener(this));
        }
    }

    @Override
    public void onSuccess(Object data) {
        // sendMode is static, so this write is seen through every CustomInputLayout, with or
        // without a listener.
        CustomInputLayout.sendMode = 302;
        if (panel.sendGiftStatusListener != null) {
            sendInfo.setCountdown(panel.getSource());
            sendInfo.setState(giftCount);
            sendInfo.setGift(giftEntity);
            panel.sendGiftStatusListener.onResultLoaded(sendInfo);
        }
        // The listener report above runs regardless of this check; e.g. luckyGold 100 with
        // luckyMultiple 3 produces a tip formatted with the account nickname, 100 and 3, while a
        // zero or negative value in either one skips the tip.
        if (luckyGold > 0 && luckyMultiple > 0) {
            String formattedString = ResourceUtils.getFormattedString(R.string.gift_luck_tips, new Object[]{AccountManager.getInstance(AppGlobals.getContext()).getNickName(), Integer.valueOf(luckyGold), Integer.valueOf(luckyMultiple)});
            MessageParams messageParams = new MessageParams();
            messageParams.setTips(formattedString);
            messageParams.setToNickName(toNickName);
            messageParams.setChildTipsType(40);
            messageParams.setShowConversation(true);
            MessageInfo buildTipsMessage = MessageConverter.buildTipsMessage(messageParams);
            buildTipsMessage.setUnreadCount(256);
            buildTipsMessage.setSendStatus(40);
            buildTipsMessage.setExtra(formattedString);
            // The tip is added to GroupChatManager before it is sent with a null callback, so a
            // failure of this send is not handled here.
            GroupChatManager.getInstance().addMessage(buildTipsMessage);
            MessageSender.sendGroupMessage(buildTipsMessage, panel.groupId, null);
        }
    }

    final GiftDisplayPanelWidget panel;
    final int giftCount;
    final GiftEntity giftEntity;
    final int luckyGold;
    final int luckyMultiple;
    final GiftSendInfo sendInfo;
    final String toNickName;
    /**
     * Neither method of this class reads message; the join-retry callbacks receive this instance
     * and, through it, this field.
     */
    final MessageInfo message;
}
