/*
 * Handles the result of sending a gift message through the IM SDK for a GiftDisplayPanelWidget: on
 * success it fills the held GiftSendInfo and hands it to the panel's send-status listener, and on
 * failure it only files a report through ReportSender.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

class GiftImSendCallback implements TIMValueCallBack<TIMMessage> {
    GiftImSendCallback(GiftDisplayPanelWidget giftDisplayPanelWidget, GiftSendInfo giftSendInfo, int giftCount, GiftEntity giftEntity) {
        this.panel = giftDisplayPanelWidget;
        this.sendInfo = giftSendInfo;
        this.giftCount = giftCount;
        this.giftEntity = giftEntity;
    }

    @Override
    public void onSuccess(TIMMessage tIMMessage) {
        // sendMode is static, so this value is seen through every CustomInputLayout, and it is set
        // even when no listener is registered.
        CustomInputLayout.sendMode = 302;
        if (panel.sendGiftStatusListener != null) {
            // The same sendInfo object is changed and handed on; the panel's source goes into the
            // countdown field and the gift count into the state field.
            sendInfo.setCountdown(panel.getSource());
            sendInfo.setState(giftCount);
            sendInfo.setGift(giftEntity);
            panel.sendGiftStatusListener.onResultLoaded(sendInfo);
        }
    }

    @Override
    public void onError(int code, String content) {
        // This method shows nothing to the user; the error code is stored as the url and the
        // message as the image path of the report.
        PageItem pageItem = new PageItem();
        pageItem.setCode(7);
        pageItem.setName("gift_im_send_error");
        pageItem.setUrl(String.valueOf(code));
        pageItem.setImagePath(content);
        pageItem.setDescription("im send gift msg error");
        ReportSender.dispatchReport(pageItem);
    }

    final GiftDisplayPanelWidget panel;
    final int giftCount;
    final GiftEntity giftEntity;
    final GiftSendInfo sendInfo;
}
