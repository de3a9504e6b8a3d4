/*
 * Reacts to the send of a one-to-one gift message. On success it reports the sent gift to the
 * panel's listener in the same way as the other send callbacks. When the send also carried a
 * positive lucky gold and multiple, it builds a tips message from gift_luck_tips, adds it to the
 * C2C chat manager and sends it with push to groupId. Failures are only filed through
 * ReportSender.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chat.message.MessageSender;
import com.xyz.qingtian.R;

class GiftLuckySendCallback implements DataCallback {
    GiftLuckySendCallback(GiftDisplayPanelWidget giftDisplayPanelWidget, GiftSendInfo giftSendInfo, int giftCount, GiftEntity giftEntity, int luckyGold, int luckyMultiple, String toNickName, String groupId) {
        this.panel = giftDisplayPanelWidget;
        this.sendInfo = giftSendInfo;
        this.giftCount = giftCount;
        this.giftEntity = giftEntity;
        this.luckyGold = luckyGold;
        this.luckyMultiple = luckyMultiple;
        this.toNickName = toNickName;
        this.groupId = groupId;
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
    }

    @Override
    public void onSuccess(Object data) {
        // sendMode is static, so this write is seen through every CustomInputLayout and happens
        // whether or not a listener is set.
        CustomInputLayout.sendMode = 302;
        if (panel.sendGiftStatusListener != null) {
            sendInfo.setCountdown(panel.source);
            sendInfo.setState(giftCount);
            sendInfo.setGift(giftEntity);
            panel.sendGiftStatusListener.onResultLoaded(sendInfo);
        }
        // Both values must be positive; e.g. luckyGold 500 with luckyMultiple 0 returns here,
        // after the listener has already been told of the send.
        if (luckyGold <= 0 || luckyMultiple <= 0) {
            return;
        }
        // The tip text takes three arguments in this order: the current account's nickname, the
        // gold, then the multiple.
        String formattedString = ResourceUtils.getFormattedString(R.string.gift_luck_tips, new Object[]{AccountManager.getInstance(AppGlobals.getContext()).getNickName(), Integer.valueOf(luckyGold), Integer.valueOf(luckyMultiple)});
        MessageParams messageParams = new MessageParams();
        messageParams.setTips(formattedString);
        messageParams.setToNickName(toNickName);
        messageParams.setChildTipsType(40);
        messageParams.setShowConversation(true);
        MessageInfo buildTipsMessage = MessageConverter.buildTipsMessage(messageParams);
        buildTipsMessage.setUnreadCount(256);
        buildTipsMessage.setSendStatus(40);
        // The same formatted text is stored both as the tips of the params and as the message
        // extra.
        buildTipsMessage.setExtra(formattedString);
        // The message is added to C2CChatManager first and then sent; the null callback means the
        // outcome of this second send is not handled here.
        C2CChatManager.getInstance().addMessage(buildTipsMessage);
        MessageSender.sendC2CMessageWithPush(buildTipsMessage, groupId, null);
    }

    final GiftDisplayPanelWidget panel;
    final int giftCount;
    final GiftEntity giftEntity;
    final GiftSendInfo sendInfo;
    final int luckyGold;
    final int luckyMultiple;
    final String toNickName;
    final String groupId;
}
