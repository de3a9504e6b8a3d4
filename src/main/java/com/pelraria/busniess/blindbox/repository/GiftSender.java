/*
 * Entry points for sending gifts. sendGift builds a GiftSendInfo and starts the HTTP send with a
 * GiftBatchCallback. On success, that callback calls sendGiftEntity once per message.
 * sendGiftEntity sends an IM gift message carrying the luck data, and its GiftLuckTipsCallback
 * then sends a win tip. sendGiftMessage skips the server and dispatches event 21 with a bean whose
 * effect URL is the given icon URL.
 */
package com.pelraria.busniess.blindbox.repository;

import com.pelraria.callback.RequestCallback;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.chat.message.ChatMessageSender;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.gift.entity.GiftSendUserInfo;
import com.pelraria.busniess.gift.entity.GiftEntity;

/**
 * 发送 IM 消息（带礼物）
 */
public class GiftSender {
    /**
     * @param source    礼物来源
     * @param sessionId 聊天会话ID
     * @param iconUrl   特效地址
     * @param fromUser  发送人信息
     * @param toUser    接收人信息
     */
    public static void sendGiftMessage(int source, String sessionId, String iconUrl, GiftSendUserInfo fromUser, GiftDisplayInfo toUser ) {
        GiftMessageBean bean = new GiftMessageBean();
        bean.setGiftSource(source);
        bean.setTargetChatId(sessionId);
        bean.setEffectsUrl(iconUrl);
        // The bean always carries a count of 1 with SVGA and external big effects on.
        bean.setGiftCount(1);
        bean.setExternalBigEffects(true);
        bean.setSendUserInfo(fromUser);
        bean.setReceiveUserInfo(toUser);
        GiftEntity giftEntity = new GiftEntity();
        giftEntity.setIsSvgaOn(1);
        // The given icon URL doubles as the big animation URL.
        giftEntity.setSvgBigAnimUrl(iconUrl);
        bean.setGiftEntity(giftEntity);
        EventDispatcher.getInstance().sendEventWithData(21, bean);
    }

    /**
     * 送礼物
     *
     * @param gift     礼物实体
     * @param number   礼物数量
     * @param receiver 接收对象IM账号
     * @param subtitle 接收对象信息
     * @param iconUrl  接收对象信息
     * @param roomId   房间ID
     * @param callback 回调
     */
    public static void sendGift(GiftEntity gift, int number, String receiver, String subtitle, String iconUrl, String roomId, RequestCallback<Boolean> callback) {
        GiftSendInfo info = new GiftSendInfo();
        info.setReceivers(GiftDisplayInfo.create(receiver, subtitle, iconUrl, roomId));
        info.setGift(gift);
        // state carries the count; GiftRequests sends it as gift_num.
        info.setState(number);
        info.setSource(String.valueOf(1));
        info.setCountdown(0);
        //背包礼物
        info.setDismissed(gift.getIsPackage() == 1);
        // receiver is also the id GiftBatchCallback uses to pick this user's box items.
        GiftRequests.sendGiftRequest(info, new GiftBatchCallback(callback, receiver));
    }

    /**
     * 发送礼物 IM 消息，成功后提示中奖信息
     */
    static void sendGiftEntity(GiftSendInfo entity) {
        GiftEntity gift = entity.getGift();
        // The chat target is taken from iconUrl, the tip target from subtitle and the nickname
        // from title.
        String toId = entity.getReceivers().iconUrl;
        String tipsId = entity.getReceivers().subtitle;
        String nick = entity.getReceivers().title;
        int num = entity.getNum();
        int valTid = entity.getPrice();
        // Package gifts use their type as the level; others use giftLevel.
        String giftLevel = gift.getIsPackage() == 1 ? gift.getType() : gift.getGiftLevel();
        // num and price come from the lucky times and reward set by the response handler. The tip
        // callback sends a tip only when both are above 0.
        ChatMessageSender.sendGiftMessage(gift.getCommodityId(), gift.getCommodityName(),
                entity.getState(), gift.getGiftUrl(), gift.getSvgBigAnimUrl(), gift.getIsPackage(), entity.getCountdown(), tipsId, MessageSender.resolveChatType(0), giftLevel, toId, entity.getIconUrl(), nick,
                entity.getNum(), entity.getPrice(), entity, new GiftLuckTipsCallback(num, valTid, toId, tipsId));
    }
}
