/*
 * Turns one incoming chat gift message (JSON) into GiftSendInfo objects and hands them to
 * MessageSender. A message passes a self-echo check first. Then the gift_source value picks one of
 * two paths. Sources accepted by isGiftSource go to sendGiftMessage, and a big gift sent to
 * several users fans out into one message per receiver. Every other source goes to
 * sendGiftWithReceiver with the logged-in account as the receiver. The gift entity comes from the
 * GiftEntityHelper lookup, or is rebuilt from the message fields when the lookup misses. Any
 * failure is swallowed and reported through ReportSender.
 */
package com.pelraria.busniess.blindbox.repository;

import android.text.TextUtils;

import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.gift.entity.GiftSendUserInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;

import org.json.JSONObject;

/**
 * Parser + router for gift messages received over the chat channel.
 */
public class GiftMessageReceiver {

    /**
     * Handles one incoming gift message. A message is skipped when its fromAccId equals
     * XMParams.getAccountId() or its fromInviteCode equals XMParams.getInviteCode(), unless
     * sender_animation is "1". Any exception is reported rather than thrown.
     */
    public static void onReceiveGiftMessage(JSONObject messageData) {
        try {
            // optString returns "" for a missing key, so fromAccId is never null. A null
            // messageData throws here and goes to the catch block.
            String fromAccId = messageData.optString("accId");
            // The sender id is read from "accId" first; "fromAccId" is used only when "accId" is
            // blank.
            if (StringUtils2.isBlank(fromAccId)) {
                fromAccId = messageData.optString("fromAccId");
            }
            String fromInviteCode = messageData.optString("fromInviteCode");
            // Messages are processed when sender_animation is "1" or when neither sender field
            // matches the local account. Anything else is dropped silently, with no report.
            if (TextUtils.equals("1", messageData.optString("sender_animation"))
                    || !(TextUtils.equals(fromAccId, XMParams.getAccountId()) || TextUtils.equals(fromInviteCode, XMParams.getInviteCode()))) {
                String giftId = messageData.optString("gift_id");
                int giftNum = messageData.optInt("gift_num");
                String giftName = messageData.optString("gift_name");
                String giftUrl = messageData.optString("gift_url");
                String giftSvga = messageData.optString("gift_svga_url");
                String giftType = messageData.optString("gift_small_type");
                String senderName = messageData.optString("from_name");
                String senderIcon = messageData.optString("from_head_url");
                int userNum = messageData.optInt("gift_user_number");
                String numTag = messageData.optString("gift_user_number_tag");
                String toAccId = messageData.optString("toAccId");
                String toInviteCode = messageData.optString("toInviteCode");
                // The receiver label comes from gift_msg_desc, falling back to toNickName when
                // that is blank. In the multi-receiver path it is split on commas to give one name
                // per receiver.
                String toName = messageData.optString("gift_msg_desc");
                if (StringUtils2.isBlank(toName)) {
                    toName = messageData.optString("toNickName");
                }
                String toIcon = messageData.optString("toHeadImg");
                int giftSource = messageData.optInt("gift_source");
                int luckNum = messageData.optInt("gift_luck_times");
                int luckPrice = messageData.optInt("gift_luck_reward");
                String chatId = messageData.optString("chatId");

                // Sources 4 and 7 through 16 take this path. Any other value, including 0 for a
                // missing gift_source, goes to the sendGiftWithReceiver branch.
                if (isGiftSource(giftSource)) {
                    GiftEntity gift = GiftEntityHelper.getGiftById(giftId);
                    // Fan-out needs a known entity, isBigGift() true and userNum of at least 2. A
                    // cache miss or a single receiver falls to the else branch, which sends one
                    // message.
                    if (gift != null && gift.isBigGift() && userNum > 1) {
                        // The type is written onto the entity returned by the lookup itself, not
                        // onto a copy, and the same entity is attached to every fan-out message.
                        gift.setType(giftType);
                        // toName is never null here, because both of its sources are optString
                        // results.
                        String[] names = toName.split(",");
                        for (int i = 0; i < userNum; i++) {
                            GiftSendInfo giftInfo = new GiftSendInfo();
                            giftInfo.setGift(gift);
                            giftInfo.setRoomId(chatId);
                            GiftSendUserInfo userInfo = new GiftSendUserInfo();
                            userInfo.accId = fromAccId;
                            userInfo.inviteCode = fromInviteCode;
                            userInfo.nickName = senderName;
                            userInfo.headImg = senderIcon;
                            giftInfo.setListener(userInfo);
                            GiftDisplayInfo displayInfo = new GiftDisplayInfo();
                            displayInfo.title = toAccId;
                            displayInfo.subtitle = toInviteCode;
                            displayInfo.colorValue = toIcon;
                            // Receiver names are matched to messages by index. For example, toName
                            // "A,B" with userNum 3 gives iconUrl values "A", "B" and "" for the
                            // three messages.
                            displayInfo.iconUrl = i < names.length ? names[i] : "";
                            giftInfo.setReceivers(displayInfo);
                            giftInfo.setCountdown(giftSource);
                            giftInfo.setState(giftNum);
                            giftInfo.setPosition(userNum);
                            giftInfo.setRecipientId(numTag);
                            giftInfo.setNum(luckNum);
                            giftInfo.setPrice(luckPrice);
                            // One sendGiftMessage call per receiver. All copies share the same
                            // sender, gift, counts and luck values, and differ only in iconUrl.
                            MessageSender.sendGiftMessage(giftInfo);
                        }
                    } else {
                        GiftSendInfo giftInfo = new GiftSendInfo();
                        // A cache hit is sent with its stored fields unchanged; in this branch the
                        // message's gift_small_type is applied only to the rebuilt entity.
                        GiftEntity entity = gift == null ? new GiftEntity() : gift;
                        if (gift == null) {
                            entity.setType(giftType);
                            entity.setCommodityId(giftId);
                            entity.setCommodityName(giftName);
                            entity.setStaticIcon(giftUrl);
                            // gift_url fills both the static and the animation icon, because the
                            // message carries a single icon URL.
                            entity.setAnimationIcon(giftUrl);
                            entity.setSvgBigAnimUrl(giftSvga);
                        }
                        giftInfo.setGift(entity);
                        GiftSendUserInfo userInfo = new GiftSendUserInfo();
                        userInfo.accId = fromAccId;
                        userInfo.inviteCode = fromInviteCode;
                        userInfo.nickName = senderName;
                        userInfo.headImg = senderIcon;
                        giftInfo.setListener(userInfo);
                        giftInfo.setRoomId(chatId);
                        GiftDisplayInfo displayInfo = new GiftDisplayInfo();
                        displayInfo.title = toAccId;
                        displayInfo.subtitle = toInviteCode;
                        displayInfo.iconUrl = toName;
                        displayInfo.colorValue = toIcon;
                        giftInfo.setReceivers(displayInfo);
                        giftInfo.setCountdown(giftSource);
                        giftInfo.setState(giftNum);
                        giftInfo.setPosition(userNum);
                        giftInfo.setRecipientId(numTag);
                        giftInfo.setNum(luckNum);
                        giftInfo.setPrice(luckPrice);
                        MessageSender.sendGiftMessage(giftInfo);
                    }
                } else {
                    // This path gives the sender no accId, and the receiver fields come from
                    // AccountManager rather than from the message.
                    GiftSendInfo giftInfo = new GiftSendInfo();
                    GiftSendUserInfo userInfo = new GiftSendUserInfo();
                    userInfo.inviteCode = fromInviteCode;
                    userInfo.nickName = senderName;
                    userInfo.headImg = senderIcon;
                    giftInfo.setListener(userInfo);
                    giftInfo.setRoomId(chatId);
                    GiftDisplayInfo displayInfo = new GiftDisplayInfo();
                    // The receiver identity is the current account, read from AccountManager four
                    // times with the application context.
                    displayInfo.title = AccountManager.getInstance(AppGlobals.getContext()).getAccid();
                    displayInfo.subtitle = AccountManager.getInstance(AppGlobals.getContext()).getInviteCode();
                    displayInfo.iconUrl = AccountManager.getInstance(AppGlobals.getContext()).getNickName();
                    displayInfo.colorValue = AccountManager.getInstance(AppGlobals.getContext()).getHeadImg();
                    giftInfo.setReceivers(displayInfo);
                    giftInfo.setNum(luckNum);
                    giftInfo.setPrice(luckPrice);
                    giftInfo.setState(giftNum);
                    giftInfo.setCountdown(giftSource);
                    // Unlike the first branch, the message's type is applied below whether or not
                    // the lookup hits.
                    GiftEntity gift = GiftEntityHelper.getGiftById(giftId);
                    if (gift == null) {
                        gift = new GiftEntity();
                        gift.setCommodityId(giftId);
                        gift.setCommodityName(giftName);
                        gift.setStaticIcon(giftUrl);
                        gift.setAnimationIcon(giftUrl);
                        gift.setSvgBigAnimUrl(giftSvga);
                    }
                    gift.setType(giftType);
                    giftInfo.setGift(gift);
                    MessageSender.sendGiftWithReceiver(giftInfo);
                }
            }
        } catch (Exception e) {
            // Any exception, including one thrown by the MessageSender calls, ends here. It is
            // reported with code 7: the exception message goes in imagePath and the raw message
            // JSON, or "" for null input, in description.
            e.printStackTrace();
            PageItem pageItem = new PageItem();
            pageItem.setCode(7);
            pageItem.setName("gift_im_receive_msg_error");
            pageItem.setImagePath(e.getMessage());
            pageItem.setDescription(messageData != null ? messageData.toString() : "");
            ReportSender.dispatchReport(pageItem);
        }
    }

    /**
     * True for 4 and for every value from 7 through 16 (eleven values); false for 0–3, 5, 6 and
     * anything outside that range.
     */
    public static boolean isGiftSource(int gift_source) {
        return gift_source == 4 || gift_source == 9 || gift_source == 10 || gift_source == 11 || gift_source == 12 || gift_source == 7 || gift_source == 8 || gift_source == 13 || gift_source == 14 || gift_source == 15 || gift_source == 16;
    }
}
