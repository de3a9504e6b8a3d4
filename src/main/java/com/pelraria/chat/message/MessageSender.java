/*
 * Builds outgoing IM messages of many kinds (tips, invitations, red packets, airdrops, game and
 * gift notices) and sends them through the IM SDK conversation API; it also routes incoming custom
 * messages to call, gift and notification handling. A typical sender fills a MessageParams and
 * converts it with MessageConverter into a MessageInfo. It often inserts that message into the
 * local C2C or group chat manager, then calls sendC2CMessage or sendGroupMessage, which replace
 * the message's offline-push settings before sending. Several senders read the conversation's last
 * message through getLastMessageType, resolveChatType and getPushCategory to pick chat-type and
 * message-type values. Incoming batches enter at handleIncomingMessages, which resolves a display
 * name for each sender and hands each message to dispatchCustomMessage; gift notices are not sent
 * over the network but posted to EventDispatcher with event code 21.
 */
package com.pelraria.chat.message;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.channel.XMParams;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.gift.bean.GiftMessageBean;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.layout.base.ChatManager;
import com.pelraria.busniess.im.layout.callback.ChatLayoutController;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.layout.manager.GroupChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.busniess.im.utils.ImUserRoles;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.push.PushNotificationManager;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.AudioChatActivity;
import com.pelraria.busniess.videochat.ui.activity.CommonsChatActivity;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.im.login.ImLoginManager;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.videochat.call.VideoChatManager;
import com.pelraria.videochat.call2.VideoCallLogger;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * All members are static and the class has no fields. The shared state it reads and changes lives
 * in singletons such as AccountManager, the C2C and group chat managers, EventDispatcher,
 * VideoChatManager and the IM SDK's conversation manager, so every call depends on those being set
 * up.
 */
public class MessageSender {

    /**
     * Derives the chat-type value put into outgoing params from a last-message type, usually the
     * result of getLastMessageType, and the current account's sex string. The base is 1 when the
     * input layout's static sendMode is 301, else 0, and the overrides apply only for input 3 or
     * 4. Examples: input 3 with sex "0" gives 2; input 3 or 4 with sex "1" gives 3; input 4 with
     * sex "0", or input -1, keeps the base 0 or 1.
     */
    public static int resolveChatType(int currentChatType) {
        int chatType = CustomInputLayout.sendMode == 301 ? 1 : 0;
        if (currentChatType == 3 && TextUtils.equals("0", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            chatType = 2;
        } else if (currentChatType == 3 && TextUtils.equals("1", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            chatType = 3;
        } else {
            if (currentChatType == 4 && TextUtils.equals("1", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
                chatType = 3;
            }
        }
        return chatType;
    }

    /**
     * Returns the messageType of the custom element in the last message of the C2C or group
     * conversation with chatId. It returns -1 when the conversation or its last message is
     * missing. It returns 0 when the message has no elements, the chosen element is not custom,
     * its data is not valid JSON, the key is absent, or an exception is thrown first. Otherwise it
     * returns the stored number, with 1001 remapped to 3 and 1002 to 2, and resolveChatType and
     * getPushCategory see the remapped value.
     */
    public static int getLastMessageType(String chatId, boolean isGroup) {
        int chatType = 0;
        try {
            TIMConversation conversation = TIMManager.getInstance().getConversation(isGroup ? TIMConversationType.Group : TIMConversationType.C2C, chatId);
            if (conversation != null && conversation.getLastMsg() != null) {
                TIMMessage message = conversation.getLastMsg();
                int count = message.getElementCount();
                if (count > 0) {
                    TIMElem firstElem = message.getElement(0);
                    // secondElem holds the last element (index count - 1), not necessarily index
                    // 1.
                    TIMElem secondElem = message.getElement(count - 1);
                    TIMElem element = firstElem;
                    // Picks the element that carries the custom payload, stepping past a trailing
                    // sound element. With more than two elements it takes the one before last, or
                    // the first if the last is Sound. With one or two elements it takes the last,
                    // or the first if the last is Sound. Examples: [text, custom, image] picks
                    // index 1; [custom, text, sound] picks index 0; a lone sound element stays
                    // selected and yields 0 below.
                    if (count > 2) {
                        element = secondElem.getType() == TIMElemType.Sound ? firstElem : message.getElement(count - 2);
                    } else {
                        element = secondElem.getType() == TIMElemType.Sound ? firstElem : secondElem;
                    }
                    if (element instanceof TIMCustomElem) {
                        TIMCustomElem customElem = (TIMCustomElem) element;
                        // The element bytes are decoded with the platform default charset.
                        // parseJsonObject returns null instead of throwing on bad JSON, which
                        // leaves the result at 0.
                        JSONObject jsonObject = parseJsonObject(new String(customElem.getData()));
                        if (jsonObject != null) {
                            chatType = jsonObject.optInt("messageType");
                            if (chatType == 1001) {
                                chatType = 3;
                            } else if (chatType == 1002) {
                                chatType = 2;
                            }
                        }
                    }
                }
            } else {
                // -1 marks a conversation without a last message, distinct from 0; getPushCategory
                // maps it, like any unlisted value, to category 0.
                chatType = -1;
            }
        } catch (Exception e) {
            // An exception keeps whatever chatType held at that point, normally 0, because the
            // JSON value is assigned last.
            e.printStackTrace();
        }
        return chatType;
    }

    /**
     * Turns a GiftSendInfo into a GiftMessageBean and posts it locally as event code 21; nothing
     * is sent over the IM channel here. Fields are copied as the getters stand: getCountdown
     * becomes the gift source, getState the count, getPosition and getRecipientId the user number
     * and its tag, getNum both the luck times and a luck-queue entry, getPrice the luck reward,
     * and getRoomId the target chat. The listener object inside giftSendInfo is changed in place,
     * so the caller sees the filled nickname and avatar afterwards.
     */
    public static void sendGiftMessage(GiftSendInfo giftSendInfo) {
        try {
            GiftMessageBean giftMessageBean = new GiftMessageBean();
            giftMessageBean.setGiftSource(giftSendInfo.getCountdown());
            giftMessageBean.setGiftId(giftSendInfo.getGift().getCommodityId());
            giftMessageBean.setGiftCount(giftSendInfo.getState());
            giftMessageBean.setGiftSmallType(giftSendInfo.getGift().getType());
            giftMessageBean.setGiftUserNumber(giftSendInfo.getPosition());
            giftMessageBean.setGiftUserNumberTag(giftSendInfo.getRecipientId());
            // The cached GiftEntity is preferred. A local entity is built only when the cache has
            // none and the id, name and URL are all non-blank; otherwise the bean carries a null
            // entity.
            GiftEntity giftEntity = GiftEntityHelper.getGiftById(giftSendInfo.getGift().getCommodityId());

            if (giftEntity == null && !StringUtils2.isBlank(giftSendInfo.getGift().getCommodityId()) &&
                    !StringUtils2.isBlank(giftSendInfo.getGift().getCommodityName()) && !StringUtils2.isBlank(giftSendInfo.getGift().getGiftUrl())) {
                giftEntity = new GiftEntity();
                giftEntity.setCommodityId(giftSendInfo.getGift().getCommodityId());
                giftEntity.setCommodityName(giftSendInfo.getGift().getCommodityName());
                // The URL suffix decides the slot: a .webp address becomes the animation icon and
                // anything else the static icon. Example: "x.webp" sets only the animation icon
                // and leaves the static icon unset.
                if (giftSendInfo.getGift().getGiftUrl().endsWith(".webp")) {
                    giftEntity.setAnimationIcon(giftSendInfo.getGift().getGiftUrl());
                } else {
                    giftEntity.setStaticIcon(giftSendInfo.getGift().getGiftUrl());
                }
            }
            giftMessageBean.setGiftEntity(giftEntity);
            // Sender display data comes from the cached IM profile only where the listener's own
            // values are blank, so values the caller already set are kept.
            TIMUserProfile timUserProfile = ImProfileUtils.fetchUserProfile(giftSendInfo.getListener().accId);
            if (timUserProfile != null) {
                if (StringUtils2.isBlank(giftSendInfo.getListener().nickName)) {
                    giftSendInfo.getListener().nickName = !StringUtils2.isBlank(timUserProfile.getNickName()) ? timUserProfile.getNickName() : "";
                }
                if (StringUtils2.isBlank(giftSendInfo.getListener().headImg)) {
                    giftSendInfo.getListener().headImg = timUserProfile.getFaceUrl();
                }
            } else {
                // Without a profile, a null or blank nickname is normalised to the empty string so
                // the bean does not carry null there; headImg is left as it is.
                giftSendInfo.getListener().nickName = !StringUtils2.isBlank(giftSendInfo.getListener().nickName) ? giftSendInfo.getListener().nickName : "";
            }
            giftMessageBean.setSendUserInfo(giftSendInfo.getListener());
            giftMessageBean.setReceiveUserInfo(giftSendInfo.getReceivers());
            giftMessageBean.setGiftLuckTimes(giftSendInfo.getNum());
            giftMessageBean.setGiftLuckReward(giftSendInfo.getPrice());
            giftMessageBean.addLuckGiftQueue(giftSendInfo.getNum());
            giftMessageBean.setTargetChatId(giftSendInfo.getRoomId());
            TaggedValue event = new TaggedValue();
            event.setCode(21);
            event.setTag(giftMessageBean);
            EventDispatcher.getInstance().dispatchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure before dispatch, such as a NullPointerException from a missing gift or
            // listener, is printed and reported with codes 7 and -1 plus the exception message,
            // and the event is not posted.
            ReportSender.sendReport(7, -1, e.getMessage());
        }
    }

    /**
     * Replaces the message's offline-push settings with a set that has push disabled and the iOS
     * badge off. sendGroupMessage and sendC2CMessageWithPush call it right before sending. Because
     * the settings object is replaced rather than merged, an earlier enableOfflinePush on the same
     * message is overridden.
     */
    public static void disableOfflinePush(MessageInfo messageInfo) {
        TIMMessageOfflinePushSettings createApnsSettings = new TIMMessageOfflinePushSettings();
        createApnsSettings.setEnabled(false);
        createApnsSettings.getIosSettings().setBadgeEnabled(false);
        messageInfo.getTimMessage().setOfflinePushSettings(createApnsSettings);
    }

    /**
     * Sends to the one-to-one conversation with destinationId after enableOfflinePush has attached
     * a push title, description and extension data, so those settings travel with the message.
     * Several callers pass a null callback. Some pass, as destinationId, an invite code taken from
     * a parameter named jumpUrl.
     */
    public static void sendC2CMessage(MessageInfo msgInfo, String destinationId, TIMValueCallBack<TIMMessage> callBack) {
        enableOfflinePush(msgInfo);
        final TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, destinationId);
        conversation.sendMessage(msgInfo.getTimMessage(), callBack);
    }

    public static void sendGameInviteTip(String talkInviteCode, String toNickName, int unreadStatus, int gameModeType, int gameTargetType, String gameTargetName) {
        try {
            // The payload carries the game mode as msgType, plus the game type, text, both
            // nicknames and a fixed isThreeDayLovers flag. A JSON failure jumps to the catch, so
            // nothing is added or sent.
            JSONObject customInstanceJson = new JSONObject();
            customInstanceJson.put("msgType", gameModeType);
            customInstanceJson.put("game_type", gameTargetType);
            customInstanceJson.put("msg_text", gameTargetName);
            customInstanceJson.put("nickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            customInstanceJson.put("toNickName", toNickName);
            customInstanceJson.put("isThreeDayLovers", true);

            MessageParams customInstanceParams = new MessageParams();
            customInstanceParams.setData(customInstanceJson.toString());
            customInstanceParams.setMessageType(0);
            customInstanceParams.setChatType(0);
            customInstanceParams.setIsCheck(0);
            customInstanceParams.setIsClear(0);
            customInstanceParams.setTextType(0);
            customInstanceParams.setReviewShumei(false);

            MessageInfo customInstanceMessage = MessageConverter.buildTextCustomMessage(customInstanceParams);
            // The caller's unreadStatus is stored through setUnreadCount, the same setter where
            // other senders store fixed values such as 256 or 2087.
            customInstanceMessage.setUnreadCount(unreadStatus);

            // The message is inserted into the local C2C chat manager before the network send
            // starts, and EmptyMessageCallback receives the send result.
            C2CChatManager.getInstance().addMessage(customInstanceMessage);
            sendC2CMessage(customInstanceMessage, talkInviteCode, new EmptyMessageCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a tips message with child type 33 and send status 33 for a claimed blind box; its
     * extra text names toNickName. msgText is stored as the target account id, and jumpUrl as both
     * the target invite code and, for one-to-one chats, the send destination. An empty or null
     * groupId routes to the C2C manager with canceled false, otherwise to the group manager with
     * canceled true. The message is always added locally before it is sent.
     */
    public static void sendBlindBoxTip(String msgText, String jumpUrl, String toNickName, String groupId) {
        MessageParams params = new MessageParams();
        params.setToAccId(msgText);
        params.setToInviteCode(jumpUrl);
        params.setToNickName(toNickName);
        params.setChildTipsType(33);
        MessageInfo mgsInfo = MessageConverter.buildTipsMessage(params);
        mgsInfo.setUnreadCount(256);
        mgsInfo.setSendStatus(33);
        mgsInfo.setExtra("[盲盒]  你领取了 " + toNickName + "的 #神秘盲盒#");
        params.setTips("[盲盒]  你领取了 " + toNickName + "的 #神秘盲盒#");

        ChatManager manager;
        if (TextUtils.isEmpty(groupId)) {
            mgsInfo.setCanceled(false);
            manager = C2CChatManager.getInstance();
        } else {
            mgsInfo.setCanceled(true);
            manager = GroupChatManager.getInstance();
        }
        manager.addMessage(mgsInfo);
        if (TextUtils.isEmpty(groupId)) {
            // The one-to-one branch goes through sendC2CMessageWithPush, which turns offline push
            // off, so neither branch of this method carries push text.
            sendC2CMessageWithPush(mgsInfo, jumpUrl, null);
        } else {
            sendGroupMessage(mgsInfo, groupId, null);
        }
    }

    /**
     * Follows the same add-then-send flow as the other tip senders, with child type and send
     * status 38. The caller supplies the tip text and a tipsUrl, both set on params before
     * buildTipsMessage runs, and showConversation is true only when textType is 3. The tips text
     * also becomes the extra, which enableOfflinePush uses as the push description on the
     * one-to-one path unless the message status is 128.
     */
    public static void sendTipsWithUrl(String msgText, String jumpUrl, String toNickName, String groupId, int textType, String tips, String tipsUrl) {
        MessageParams params = new MessageParams();
        params.setToAccId(msgText);
        params.setToInviteCode(jumpUrl);
        params.setToNickName(toNickName);
        params.setChildTipsType(38);
        params.setTextType(textType);
        params.setShowConversation(params.getTextType() == 3);
        params.setTips(tips);
        params.setTipsUrl(tipsUrl);
        MessageInfo mgsInfo = MessageConverter.buildTipsMessage(params);
        mgsInfo.setUnreadCount(256);
        mgsInfo.setSendStatus(38);
        mgsInfo.setExtra(tips);
        ChatManager manager;
        if (!TextUtils.isEmpty(groupId)) {
            mgsInfo.setCanceled(true);
            manager = GroupChatManager.getInstance();
        } else {
            mgsInfo.setCanceled(false);
            manager = C2CChatManager.getInstance();
        }
        manager.addMessage(mgsInfo);
        if (TextUtils.isEmpty(groupId)) {
            sendC2CMessage(mgsInfo, jumpUrl, null);
        } else {
            sendGroupMessage(mgsInfo, groupId, null);
        }
    }

    /**
     * Called from dispatchCustomMessage for msgType 26 payloads; vipCardId and categoryId receive
     * the payload's from_id and to_id. The animation plays only when the screen on top of
     * ActivityStack shows a conversation between those ids. On a CommonsChatActivity that means
     * this account is the caller and either id equals the receiver code, or this account is the
     * receiver and either id equals the caller code. On a SingleChatActivity it means either id
     * equals the current chat id; in every other case the method does nothing.
     */
    private static void sendSvgaGiftAnimation(String vipCardId, String categoryId, String giftTypeKey, String iconType, int iconId, String valueForIconId, String flag, String sourceForIconFlag) {
        boolean canOpenImmediate = false;
        GiftMessageBean giftMessageBean = new GiftMessageBean();
        Activity activity = ActivityStack.top();

        if (activity instanceof CommonsChatActivity) {
            String myInviteCode = AccountManager.getInstance(AppGlobals.getContext()).getInviteCode();
            String callerInviteCode = ((CommonsChatActivity) activity).getCallerInviteCode();
            String receiverInviteCode = ((CommonsChatActivity) activity).getReceiverInviteCode();
            if (TextUtils.equals(callerInviteCode, myInviteCode)) {
                if (TextUtils.equals(vipCardId, receiverInviteCode) || TextUtils.equals(categoryId, receiverInviteCode)) {
                    canOpenImmediate = true;
                }
            } else if (TextUtils.equals(receiverInviteCode, myInviteCode) && (TextUtils.equals(vipCardId, callerInviteCode) || TextUtils.equals(categoryId, callerInviteCode))) {
                canOpenImmediate = true;
            }
            // Within the call-screen branch the gift source is 2 for AudioChatActivity and 1 for
            // VideoChatActivity; any other call screen keeps the bean's default source.
            if (activity instanceof AudioChatActivity) {
                giftMessageBean.setGiftSource(2);
            } else {
                if (activity instanceof VideoChatActivity) {
                    giftMessageBean.setGiftSource(1);
                }
            }
        } else {
            if (activity instanceof SingleChatActivity) {
                String currentChatId = ((SingleChatActivity) activity).getCurrentChatId();
                if (TextUtils.equals(currentChatId, vipCardId) || TextUtils.equals(currentChatId, categoryId)) {
                    canOpenImmediate = true;
                }
            }
        }
        // The entity is assembled from the payload: giftTypeKey as commodity id, or "0" when it is
        // blank; the text, colour and font size for the SVGA overlay; type "12"; and iconType as
        // the large animation URL. The count is fixed at 1.
        if (canOpenImmediate) {
            giftMessageBean.setGiftCount(1);
            GiftEntity giftEntity = new GiftEntity();
            if (!StringUtils2.isBlank(giftTypeKey)) {
                giftEntity.setCommodityId(giftTypeKey);
            } else {
                giftEntity.setCommodityId("0");
            }
            giftEntity.setSvgaText(valueForIconId);
            giftEntity.setSvgaTextColor(flag);
            giftEntity.setSvgaTextSize(iconId);
            giftEntity.setType("12");
            giftMessageBean.setGiftEntity(giftEntity);
            TaggedValue event = new TaggedValue();
            // The animation URL is set after the event object is created, but the event holds the
            // bean by reference, so the entity is complete before dispatch.
            giftEntity.setSvgBigAnimUrl(iconType);
            event.setCode(21);
            event.setTag(giftMessageBean);
            EventDispatcher.getInstance().dispatchEvent(event);
            // After event code 21 is dispatched, the view is reported under "98" with
            // sourceForIconFlag, which carries the payload's gift_id.
            ViewReporter.reportDetailed("98", 3, sourceForIconFlag, "", null);
        }
    }

    /**
     * Shake-game tip with child type and send status 37, carrying the game id and the agree result
     * on params; showConversation is true only for textType 3. A non-empty groupId goes to the
     * group manager with canceled true; otherwise the tip goes to C2C with canceled false and
     * jumpUrl as the destination.
     */
    public static void sendShakeGameTip(String msgText, String jumpUrl, String toNickName, String groupId, int textType, String tips, boolean result, String shake_game_id) {
        MessageParams params = new MessageParams();
        params.setToAccId(msgText);
        params.setToInviteCode(jumpUrl);
        params.setToNickName(toNickName);
        params.setChildTipsType(37);
        params.setShakeGameId(shake_game_id);
        params.setTextType(textType);
        params.setGameAgree(result);
        params.setShowConversation(params.getTextType() == 3);
        MessageInfo mgsInfo = MessageConverter.buildTipsMessage(params);
        mgsInfo.setUnreadCount(256);
        mgsInfo.setSendStatus(37);
        mgsInfo.setExtra(tips);
        params.setTips(tips);
        ChatManager manager;
        if (!TextUtils.isEmpty(groupId)) {
            mgsInfo.setCanceled(true);
            manager = GroupChatManager.getInstance();
        } else {
            mgsInfo.setCanceled(false);
            manager = C2CChatManager.getInstance();
        }
        manager.addMessage(mgsInfo);
        if (TextUtils.isEmpty(groupId)) {
            sendC2CMessage(mgsInfo, jumpUrl, null);
        } else {
            sendGroupMessage(mgsInfo, groupId, null);
        }
    }


    /**
     * Red-packet claim tip with child type and send status 34. vipCardId becomes the target
     * account id, and jumpUrl the target invite code and C2C destination. isAirdropsTipShow2 sets
     * the finish flag, and redPacketId and redPacketType identify the packet. The extra text names
     * toNickName and is available to enableOfflinePush as the push description on the one-to-one
     * path.
     */
    public static void sendRedPacketTip(String vipCardId, String jumpUrl, String toNickName, String groupId, int textType, boolean isAirdropsTipShow2, String redPacketId, int redPacketType) {
        MessageParams params = new MessageParams();
        params.setToAccId(vipCardId);
        params.setToInviteCode(jumpUrl);
        params.setToNickName(toNickName);
        params.setChildTipsType(34);
        params.setTextType(textType);
        params.setShowConversation(params.getTextType() == 3);
        params.setFinish(isAirdropsTipShow2);
        params.setRedPackageId(redPacketId);
        params.setRedPackageType(redPacketType);

        MessageInfo mgsInfo = MessageConverter.buildTipsMessage(params);
        mgsInfo.setUnreadCount(256);
        mgsInfo.setSendStatus(34);
        mgsInfo.setExtra("[小红包]  你领取了 " + toNickName + "的 #红包#");
        params.setTips("[小红包]  你领取了 " + toNickName + "的 #红包#");
        ChatManager manager;
        if (!TextUtils.isEmpty(groupId)) {
            mgsInfo.setCanceled(true);
            manager = GroupChatManager.getInstance();
        } else {
            mgsInfo.setCanceled(false);
            manager = C2CChatManager.getInstance();
        }
        manager.addMessage(mgsInfo);
        if (TextUtils.isEmpty(groupId)) {
            sendC2CMessage(mgsInfo, jumpUrl, null);
        } else {
            sendGroupMessage(mgsInfo, groupId, null);
        }
    }

    /**
     * Airdrop claim tip with child type and send status 36. The values are stored as follows:
     * airdropsId2 as the gift count; airdropsGiftFace, parsed with StringUtils2.toInt, as the gold
     * value; and airdropsGiftGold equal to 1 as the best-luck flag. Example: airdropsGiftFace "50"
     * gives gold 50, and airdropsGiftGold 0 gives best luck false.
     */
    public static void sendAirdropsTip(String msgText, String jumpUrl, String toNickName, String groupId, int textType, boolean isAirdropsTipShow2, String airdropsId, int airdropsType, String airdropsGift, int airdropsId2, String airdropsGiftFace, int airdropsGiftGold) {
        MessageParams params = new MessageParams();
        params.setToAccId(msgText);
        params.setToInviteCode(jumpUrl);
        params.setToNickName(toNickName);
        params.setChildTipsType(36);
        params.setTextType(textType);
        params.setShowConversation(params.getTextType() == 3);

        params.setAirdropsFinish(isAirdropsTipShow2);
        params.setAirdropsId(airdropsId);
        params.setAirdropsType(airdropsType);
        params.setAirdropsGift(airdropsGift);
        params.setAirdropsGiftNum(airdropsId2);
        params.setAirdropsGiftGold(StringUtils2.toInt(airdropsGiftFace));
        params.setAirdropsBestLuck(airdropsGiftGold == 1);

        MessageInfo mgsInfo = MessageConverter.buildTipsMessage(params);
        mgsInfo.setUnreadCount(256);
        mgsInfo.setSendStatus(36);
        // The airdrop label comes from string resources: type 1 uses the luxury string, type 2 the
        // super string, and any other type the plain one. The label sits between # signs in the
        // extra, followed by the gift name in brackets, then x and airdropsId2. For gift "Rose"
        // and airdropsId2 3, the extra ends with "[Rose]x3".
        String text = ResourceUtils.getResourceString(R.string.airdrops);
        if (airdropsType == 1) {
            text = ResourceUtils.getResourceString(R.string.airdrops_luxury);
        } else {
            if (airdropsType == 2) {
                text = ResourceUtils.getResourceString(R.string.airdrops_super);
            }
        }
        mgsInfo.setExtra("你抢到了 " + toNickName + "的 #" + text + "#，获得[" + airdropsGift + "]x" + airdropsId2);
        params.setTips("你领取了 " + toNickName + "的 #" + text + "#，获得[" + airdropsGift + "]x" + airdropsId2);
        ChatManager manager;
        if (!TextUtils.isEmpty(groupId)) {
            mgsInfo.setCanceled(true);
            manager = GroupChatManager.getInstance();
        } else {
            mgsInfo.setCanceled(false);
            manager = C2CChatManager.getInstance();
        }
        manager.addMessage(mgsInfo);
        if (TextUtils.isEmpty(groupId)) {
            sendC2CMessage(mgsInfo, jumpUrl, null);
        } else {
            sendGroupMessage(mgsInfo, groupId, null);
        }
    }

    /**
     * Sends a family room invitation whose payload has msgType 27, the live id, the cover,
     * familyGroupId and a fixed content line. The message type is 0 without groupId, 3 for a group
     * when addToGroupChat is true, and 2 for a group otherwise. In that last case the message is
     * sent to the group but not inserted into the local group manager. The C2C case is always
     * inserted and sent to toInviteCode, and failures are caught and only printed.
     */
    public static void sendFamilyVoiceRoomInvite(final String groupId, final String liveId, final String cover, final String toInviteCode, final TIMValueCallBack<TIMMessage> timValueCallBack, final boolean addToGroupChat, final String familyGroupId) {
        JSONObject customInstanceJson = new JSONObject();
        try {
            customInstanceJson.put("msgType", 27);
            customInstanceJson.put("key_family_live_id", liveId);
            customInstanceJson.put("key_family_cover", cover);
            customInstanceJson.put("key_group_id", familyGroupId);
            customInstanceJson.put("content", "我在视频房嗨聊");
            MessageParams customInstanceParams = new MessageParams();
            customInstanceParams.setReviewShumei(false);
            customInstanceParams.setIsCheck(0);
            customInstanceParams.setIsClear(0);
            customInstanceParams.setData(customInstanceJson.toString());
            if (TextUtils.isEmpty(groupId)) {
                customInstanceParams.setMessageType(0);
            } else if (addToGroupChat) {
                customInstanceParams.setMessageType(3);
            } else {
                customInstanceParams.setMessageType(2);
            }
            customInstanceParams.setShowConversation(true);

            MessageInfo customInstanceMessage = MessageConverter.buildTextCustomMessage(customInstanceParams);
            // The extra is the content line plus a join suffix; it can serve as a push description
            // only on the one-to-one path, because sendGroupMessage turns push off.
            customInstanceMessage.setUnreadCount(2087);
            customInstanceMessage.setExtra("我在视频房嗨聊" + ",一起加入>>");
            ChatManager manager;
            if (!TextUtils.isEmpty(groupId)) {
                customInstanceMessage.setCanceled(true);
                if (addToGroupChat) {
                    manager = GroupChatManager.getInstance();
                    manager.addMessage(customInstanceMessage);
                }
            } else {
                customInstanceMessage.setCanceled(false);
                manager = C2CChatManager.getInstance();
                manager.addMessage(customInstanceMessage);
            }
            if (TextUtils.isEmpty(groupId)) {
                sendC2CMessage(customInstanceMessage, toInviteCode, timValueCallBack);
            } else {
                sendGroupMessage(customInstanceMessage, groupId, timValueCallBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Group-only admin tip with child type and send status 31, with showConversation on and the
     * review and common-param flags off. The send result goes to ErrorLogCallback, which is built
     * with the target's account id and invite code.
     */
    public static void sendAdminTip(String groupId, String toAccId, String toInviteCode, String toNickName, String tips) {
        MessageParams params = new MessageParams();
        params.setTips(tips);
        params.setToNickName(toNickName);
        params.setToAccId(toAccId);
        params.setToInviteCode(toInviteCode);
        params.setChildTipsType(31);
        params.setShowConversation(true);
        params.setReviewShumei(false);
        params.setCommonParam(false);

        MessageInfo mgsInfo = MessageConverter.buildTipsMessage(params);
        mgsInfo.setUnreadCount(256);
        mgsInfo.setSendStatus(31);
        mgsInfo.setExtra(tips);

        GroupChatManager.getInstance().addMessage(mgsInfo);
        sendGroupMessage(mgsInfo, groupId, new ErrorLogCallback(toAccId, toInviteCode));
    }

    /**
     * Family voice-room notice with payload msgType 18; the chat type and live type are copied in.
     * The content line is chosen in this order: chatType "create" first, then liveType "4", then
     * the default line. Message type, local insertion and routing follow the same three-way rule
     * as sendFamilyVoiceRoomInvite. handleIncomingMessages treats msgType 18 as an account ban
     * only when it arrives in element 1 from an official, system or chamberlain sender.
     */
    public static void sendFamilyVoiceRoomChat(String chatType, String groupId, String liveId, String cover, String toInviteCode, TIMValueCallBack<TIMMessage> timValueCallBack, boolean addToGroupChat, String familyGroupId, String liveType) {
        JSONObject customInstanceJson = new JSONObject();
        try {
            customInstanceJson.put("msgType", 18);
            customInstanceJson.put("key_family_live_id", liveId);
            customInstanceJson.put("key_group_id", familyGroupId);
            customInstanceJson.put("key_family_cover", cover);
            customInstanceJson.put("key_family_chat_type", chatType);
            customInstanceJson.put("key_live_type", liveType);
            String chat_str;
            if (TextUtils.equals("create", chatType)) {
                chat_str = "我创建了家族语音房";
            } else if (TextUtils.equals("4", liveType)) {
                chat_str = "我在语音派对嗨聊";
            } else {
                chat_str = "我在家族语音房嗨聊";
            }
            customInstanceJson.put("content", chat_str);

            MessageParams customInstanceParams = new MessageParams();
            customInstanceParams.setReviewShumei(false);
            customInstanceParams.setIsCheck(0);
            customInstanceParams.setIsClear(0);
            customInstanceParams.setData(customInstanceJson.toString());
            if (TextUtils.isEmpty(groupId)) {
                customInstanceParams.setMessageType(0);
            } else if (addToGroupChat) {
                customInstanceParams.setMessageType(3);
            } else {
                customInstanceParams.setMessageType(2);
            }
            customInstanceParams.setShowConversation(true);

            MessageInfo customInstanceMessage = MessageConverter.buildTextCustomMessage(customInstanceParams);
            customInstanceMessage.setUnreadCount(2072);
            customInstanceMessage.setExtra(chat_str + ",一起加入>>");
            ChatManager manager;
            if (!TextUtils.isEmpty(groupId)) {
                customInstanceMessage.setCanceled(true);
                if (addToGroupChat) {
                    manager = GroupChatManager.getInstance();
                    manager.addMessage(customInstanceMessage);
                }
            } else {
                customInstanceMessage.setCanceled(false);
                manager = C2CChatManager.getInstance();
                manager.addMessage(customInstanceMessage);
            }

            if (TextUtils.isEmpty(groupId)) {
                sendC2CMessage(customInstanceMessage, toInviteCode, timValueCallBack);
            } else {
                sendGroupMessage(customInstanceMessage, groupId, timValueCallBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Group tip announcing an operation on toNickName. The text is the formatted resource filled
     * with toNickName, the operator name and the operation; the operator is this account's
     * nickname when operatorNickName is null or empty. Example: operatorNickName "" with own
     * nickname "Bo" puts "Bo" in the second slot. Child type and send status are 32, and the
     * result goes to ErrorLogCallback2.
     */
    public static void sendSuperOperationTip(String groupId, String toAccId, String toInviteCode, String toNickName, String operatorNickName, String operation) {
        final String tips = ResourceUtils.getFormattedString(R.string.im_str_super_operation_tips, toNickName,
                TextUtils.isEmpty(operatorNickName) ? AccountManager.getInstance(AppGlobals.getContext()).getNickName() : operatorNickName,
                operation);
        MessageParams params = new MessageParams();
        params.setTips(tips);
        params.setToNickName(toNickName);
        params.setChildTipsType(32);
        params.setShowConversation(true);

        MessageInfo mgsInfo = MessageConverter.buildTipsMessage(params);
        mgsInfo.setUnreadCount(256);
        mgsInfo.setSendStatus(32);
        mgsInfo.setExtra(tips);

        GroupChatManager.getInstance().addMessage(mgsInfo);
        sendGroupMessage(mgsInfo, groupId, new ErrorLogCallback2(toAccId, toInviteCode));
    }

    /**
     * Group mute tip with child type and send status 30; categoryId is the group id. The text is
     * toNickName followed by a fixed suffix, and muteFlag only decides showConversation. There is
     * no C2C path and no callback.
     */
    public static void sendMuteTip(String categoryId, String toNickName, boolean muteFlag) {
        String tips = toNickName + " #被禁言#";
        MessageParams params = new MessageParams();
        params.setTips(tips);
        params.setToNickName(toNickName);
        params.setChildTipsType(30);
        params.setShowConversation(muteFlag);

        MessageInfo mgsInfo = MessageConverter.buildTipsMessage(params);
        mgsInfo.setUnreadCount(256);
        mgsInfo.setSendStatus(30);
        mgsInfo.setExtra(tips);

        GroupChatManager.getInstance().addMessage(mgsInfo);
        sendGroupMessage(mgsInfo, categoryId, null);
    }

    /**
     * Deletes each message whose getUnreadNum() equals 10, both through deleteMessage and by
     * removing it from the passed list, so that list must be mutable. A null or empty list is a
     * no-op.
     */
    public static void removeRecalledMessages(List<MessageInfo> infos) {
        if (infos != null && infos.size() > 0) {
            Iterator<MessageInfo> iterator = infos.iterator();
            while (iterator.hasNext()) {
                MessageInfo it = iterator.next();
                if (it.getUnreadNum() == 10) {
                    it.deleteMessage();
                    // Removal goes through the iterator so the list can shrink during the walk;
                    // calling infos.remove here would throw ConcurrentModificationException on
                    // standard list types.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Video room invite: msgType is the caller's applyv_type, the message type is fixed at 20 and
     * the chat type at 0, unread is the caller's value, and the extra is empty. isGroupChat picks
     * both the local manager and the send path, with chatId as the group id or peer invite code.
     * If a JSON put throws, the payload is still sent with the keys added up to that point.
     */
    public static void sendVideoRoomInvite(boolean isGroupChat, String liveId, String chatId, String toAccId, int applyv_type, int unread, int chat_type, TIMValueCallBack<TIMMessage> timValueCallBack) {
        getLastMessageType(chatId, isGroupChat);
        MessageParams customInstanceParams = new MessageParams();

        JSONObject customInstanceJson = new JSONObject();
        try {
            customInstanceJson.put("msgType", applyv_type);
            customInstanceJson.put("liveId", liveId);
            customInstanceJson.put("toAccId", toAccId);
            customInstanceJson.put("toInviteCode", chatId);
            customInstanceJson.put("fromAccId", XMParams.getAccountId());
            customInstanceJson.put("fromInviteCode", XMParams.getInviteCode());
            customInstanceJson.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            customInstanceJson.put("fromHeadImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());

        } catch (Exception e) {
            e.printStackTrace();
        }
        customInstanceParams.setData(customInstanceJson.toString());
        customInstanceParams.setReviewShumei(false);
        customInstanceParams.setMessageType(20);
        customInstanceParams.setToAccId(toAccId);
        customInstanceParams.setToInviteCode(chatId);
        customInstanceParams.setIsCheck(0);
        customInstanceParams.setIsClear(0);
        customInstanceParams.setChatType(0);
        customInstanceParams.setCommonParam(false);
        customInstanceParams.setTextType(chat_type);
        customInstanceParams.setShowConversation(customInstanceParams.getTextType() == 3);

        MessageInfo customInstanceMessage = MessageConverter.buildTextCustomMessage(customInstanceParams);
        customInstanceMessage.setUnreadCount(unread);
        customInstanceMessage.setExtra("");

        if (isGroupChat) {
            GroupChatManager.getInstance().addMessage(customInstanceMessage);
            sendGroupMessage(customInstanceMessage, chatId, timValueCallBack);
        } else {
            C2CChatManager.getInstance().addMessage(customInstanceMessage);
            sendC2CMessage(customInstanceMessage, chatId, timValueCallBack);
        }
    }


    /**
     * Sends the default text resource as a plain text message, not a custom one, to toInviteCode.
     * The chat type comes from resolveChatType over the last message type, and the message type
     * from getPushCategory; both are computed before this message exists. The message is not
     * inserted into a local manager here. The game values, nickname, inviteFlag and unreadStatus
     * go only to GameMessageCallback, which receives the send result.
     */
    public static void sendCpDefaultMessage(boolean inviteFlag, String toAccId, final String toInviteCode, String toNickName, final int unreadStatus, final int gameModeType, final int gameTargetType, final String gameTargetName) {
        int resolveChatType = resolveChatType(getLastMessageType(toInviteCode, false));
        MessageParams customInstanceParams = new MessageParams();
        customInstanceParams.setData(ResourceUtils.getResourceString(R.string.im_str_cp_default_text));
        customInstanceParams.setReviewShumei(false);
        customInstanceParams.setMessageType(getPushCategory(toInviteCode, false));
        customInstanceParams.setChatType(resolveChatType);
        customInstanceParams.setToAccId(toAccId);
        customInstanceParams.setToInviteCode(toInviteCode);
        customInstanceParams.setIsCheck(0);
        customInstanceParams.setIsClear(0);
        customInstanceParams.setTextType(0);
        customInstanceParams.setShowConversation(true);
        sendC2CMessage(MessageConverter.buildTextMessage(customInstanceParams), toInviteCode, new GameMessageCallback(gameModeType, gameTargetType, gameTargetName, toNickName, inviteFlag, unreadStatus, toInviteCode));
    }

    /**
     * Airdrop message for a group or one-to-one chat. The payload has msgType 16 with the id,
     * title, type, and active and invalid times; the target's account id (vipCardId), code,
     * nickname and avatar; and this account's details from XMParams and AccountManager. Chat type
     * and message type are derived from the conversation's current last message, so they describe
     * what came before this one. The unread value is 2070, and the title is the extra.
     */
    public static void sendAirdropsMessage(boolean isGroupChat, String chatId, String vipCardId, String toNickName, String toHeadImg, String airdropsId, String airdropsTitle, int airdropsType, int activeTime, int invalidTime, int textType, TIMValueCallBack<TIMMessage> timValueCallBack) {
        int resolveChatType = resolveChatType(getLastMessageType(chatId, isGroupChat));
        MessageParams customInstanceParams = new MessageParams();
        JSONObject customInstanceJson = new JSONObject();
        try {
            customInstanceJson.put("msgType", 16);
            customInstanceJson.put("airdropsId", airdropsId);
            customInstanceJson.put("airdropsTitle", airdropsTitle);
            customInstanceJson.put("airdropsType", airdropsType);
            customInstanceJson.put("activeTime", activeTime);
            customInstanceJson.put("invalidTime", invalidTime);
            customInstanceJson.put("toAccId", vipCardId);
            customInstanceJson.put("toInviteCode", chatId);
            customInstanceJson.put("toNickName", toNickName);
            customInstanceJson.put("toHeadImg", toHeadImg);
            customInstanceJson.put("fromAccId", XMParams.getAccountId());
            customInstanceJson.put("fromInviteCode", XMParams.getInviteCode());
            customInstanceJson.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            customInstanceJson.put("fromHeadImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        } catch (Exception e) {
            e.printStackTrace();
        }
        customInstanceParams.setData(customInstanceJson.toString());
        customInstanceParams.setReviewShumei(false);
        customInstanceParams.setMessageType(getPushCategory(chatId, isGroupChat));
        customInstanceParams.setChatType(resolveChatType);
        customInstanceParams.setToAccId(vipCardId);
        customInstanceParams.setToInviteCode(chatId);
        customInstanceParams.setIsCheck(0);
        customInstanceParams.setIsClear(0);
        customInstanceParams.setTextType(textType);
        customInstanceParams.setCommonParam(false);
        customInstanceParams.setShowConversation(customInstanceParams.getTextType() == 3);

        MessageInfo customInstanceMessage = MessageConverter.buildTextCustomMessage(customInstanceParams);
        customInstanceMessage.setUnreadCount(2070);
        customInstanceMessage.setExtra(airdropsTitle);

        if (isGroupChat) {
            GroupChatManager.getInstance().addMessage(customInstanceMessage);
            sendGroupMessage(customInstanceMessage, chatId, timValueCallBack);
        } else {
            C2CChatManager.getInstance().addMessage(customInstanceMessage);
            sendC2CMessage(customInstanceMessage, chatId, timValueCallBack);
        }
    }

    /**
     * @param isGroupChat    是否是群聊
     * @param chatId         群聊时为群聊的Id，单聊时为对方的inviteCode
     * @param destinationId  如果是单聊，则为对方的accId
     * @param propertyId     如果是单聊，则为对方的nickName
     * @param receiverId     如果是单聊，则为对方的headImageUrl
     * @param redPackageId   red package id
     * @param redPackageName red package name
     * @param type           red package type
     * @param chat_type      chat type from input params
     */
    public static void sendRedPacketMessage(boolean isGroupChat, String chatId, String destinationId, String propertyId, String receiverId, String redPackageId, String redPackageName,
                                            int type, int chat_type, TIMValueCallBack<TIMMessage> timValueCallBack) {
        // Chat type and message type are taken from the conversation before this message is added.
        // In the payload, propertyId and receiverId carry the target nickname and avatar under
        // toNickName and toHeadImg.
        int resolveChatType = resolveChatType(getLastMessageType(chatId, isGroupChat));
        MessageParams customInstanceParams = new MessageParams();
        JSONObject customInstanceJson = new JSONObject();
        try {
            customInstanceJson.put("msgType", 14);
            customInstanceJson.put("redPacketId", redPackageId);
            customInstanceJson.put("redPackageTitle", redPackageName);
            customInstanceJson.put("redPackageType", type);
            /*
             * msgType：14
             * redPacketId：红包id
             * redPackageTitle：红包标题
             * toAccId：对应聊天对象用户id(单聊使用)
             * toInviteCode：对应聊天对象用户code(单聊使用)
             * toNickName：对应用户昵称(单聊使用)
             * toHeadImg：对应用户头像(单聊使用)
             * fromAccId：发送方用户id
             * fromInviteCode：发送方用户code
             * fromNickName：发送方用户昵称
             * fromHeadImg：发送方用户头像
             * */
            customInstanceJson.put("toAccId", destinationId);
            customInstanceJson.put("toInviteCode", chatId);
            customInstanceJson.put("toNickName", propertyId);
            customInstanceJson.put("toHeadImg", receiverId);
            customInstanceJson.put("fromAccId", XMParams.getAccountId());
            customInstanceJson.put("fromInviteCode", XMParams.getInviteCode());
            customInstanceJson.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            customInstanceJson.put("fromHeadImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        } catch (Exception e) {
            e.printStackTrace();
        }
        customInstanceParams.setData(customInstanceJson.toString());
        customInstanceParams.setReviewShumei(false);
        customInstanceParams.setMessageType(getPushCategory(chatId, isGroupChat));
        customInstanceParams.setChatType(resolveChatType);
        customInstanceParams.setToAccId(destinationId);
        customInstanceParams.setToInviteCode(chatId);
        customInstanceParams.setIsCheck(0);
        customInstanceParams.setIsClear(0);
        customInstanceParams.setTextType(chat_type);
        customInstanceParams.setShowConversation(customInstanceParams.getTextType() == 3);

        MessageInfo customInstanceMessage = MessageConverter.buildTextCustomMessage(customInstanceParams);
        customInstanceMessage.setUnreadCount(2068);
        // The extra is a bracketed label plus the packet name: type 2 uses the luck label, type 0
        // the common label, and any other type the word label. Example: type 1 with name "Hi"
        // gives the word label in brackets followed by "Hi".
        customInstanceMessage.setExtra((type == 2 ? ("[" + ResourceUtils.getResourceString(R.string.red_package_luck) + "]") : (type == 0 ? ("[" + ResourceUtils.getResourceString(R.string.red_package_common) + "]") : ("[" + ResourceUtils.getResourceString(R.string.red_package_word) + "]"))) + redPackageName);

        if (isGroupChat) {
            GroupChatManager.getInstance().addMessage(customInstanceMessage);
            sendGroupMessage(customInstanceMessage, chatId, timValueCallBack);
        } else {
            C2CChatManager.getInstance().addMessage(customInstanceMessage);
            sendC2CMessage(customInstanceMessage, chatId, timValueCallBack);
        }
    }

    /**
     * Family invitation with payload msgType 29. Arguments map to keys as follows: roomName to
     * familyGroupId, receiverId to familyGroupImg, content to familyGroupName, jumpUrl to
     * recomandMembers, and destinationId to toAccId. The message type is fixed at 20 and the chat
     * type at 0, and this is the one sender here that sets the common-param flag to true. The
     * unread value is 2097, with a fixed extra line.
     */
    public static void sendFamilyInviteMessage(boolean isGroupChat, String chatId, String destinationId, String roomName, String receiverId, String content, String jumpUrl, int chat_type, TIMValueCallBack<TIMMessage> timValueCallBack) {
        getLastMessageType(chatId, isGroupChat);
        MessageParams customInstanceParams = new MessageParams();
        JSONObject customInstanceJson = new JSONObject();
        try {
            customInstanceJson.put("msgType", 29);
            customInstanceJson.put("familyGroupId", roomName);
            customInstanceJson.put("familyGroupImg", receiverId);
            customInstanceJson.put("familyGroupName", content);
            customInstanceJson.put("recomandMembers", jumpUrl);
            customInstanceJson.put("toAccId", destinationId);
            customInstanceJson.put("toInviteCode", chatId);
            customInstanceJson.put("fromAccId", XMParams.getAccountId());
            customInstanceJson.put("fromInviteCode", XMParams.getInviteCode());
            customInstanceJson.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            customInstanceJson.put("fromHeadImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        } catch (Exception e) {
            e.printStackTrace();
        }
        customInstanceParams.setData(customInstanceJson.toString());
        customInstanceParams.setReviewShumei(false);
        customInstanceParams.setMessageType(20);
        customInstanceParams.setToAccId(destinationId);
        customInstanceParams.setToInviteCode(chatId);
        customInstanceParams.setIsCheck(0);
        customInstanceParams.setIsClear(0);
        customInstanceParams.setChatType(0);
        customInstanceParams.setCommonParam(true);
        customInstanceParams.setTextType(chat_type);
        customInstanceParams.setShowConversation(customInstanceParams.getTextType() == 3);

        MessageInfo customInstanceMessage = MessageConverter.buildTextCustomMessage(customInstanceParams);
        customInstanceMessage.setUnreadCount(2097);
        customInstanceMessage.setExtra("邀请你加入家族");

        if (isGroupChat) {
            GroupChatManager.getInstance().addMessage(customInstanceMessage);
            sendGroupMessage(customInstanceMessage, chatId, timValueCallBack);
        } else {
            C2CChatManager.getInstance().addMessage(customInstanceMessage);
            sendC2CMessage(customInstanceMessage, chatId, timValueCallBack);
        }
    }

    /**
     * Shake-game result message with payload msgType 20, the boolean result and title, and the
     * target and sender details. Chat type and message type come from the prior last message. The
     * unread value is 2080, the title is the extra, and isGroupChat picks the group or C2C manager
     * and send path.
     */
    public static void sendShakeGameResult(boolean isGroupChat, String chatId, String toAccId, String toNickName, String toHeadImg, boolean shakeGameResult, String shakeGameTitle, int textType, TIMValueCallBack<TIMMessage> timValueCallBack) {
        int resolveChatType = resolveChatType(getLastMessageType(chatId, isGroupChat));
        MessageParams customInstanceParams = new MessageParams();
        JSONObject customInstanceJson = new JSONObject();
        try {
            customInstanceJson.put("msgType", 20);
            customInstanceJson.put("shake_game_result", shakeGameResult);
            customInstanceJson.put("shake_game_title", shakeGameTitle);
            customInstanceJson.put("toAccId", toAccId);
            customInstanceJson.put("toInviteCode", chatId);
            customInstanceJson.put("toNickName", toNickName);
            customInstanceJson.put("toHeadImg", toHeadImg);
            customInstanceJson.put("fromAccId", XMParams.getAccountId());
            customInstanceJson.put("fromInviteCode", XMParams.getInviteCode());
            customInstanceJson.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            customInstanceJson.put("fromHeadImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        } catch (Exception e) {
            e.printStackTrace();
        }
        customInstanceParams.setData(customInstanceJson.toString());
        customInstanceParams.setReviewShumei(false);
        customInstanceParams.setMessageType(getPushCategory(chatId, isGroupChat));
        customInstanceParams.setChatType(resolveChatType);
        customInstanceParams.setToAccId(toAccId);
        customInstanceParams.setToInviteCode(chatId);
        customInstanceParams.setIsCheck(0);
        customInstanceParams.setIsClear(0);
        customInstanceParams.setTextType(textType);
        customInstanceParams.setCommonParam(false);
        customInstanceParams.setShowConversation(customInstanceParams.getTextType() == 3);

        MessageInfo customInstanceMessage = MessageConverter.buildTextCustomMessage(customInstanceParams);
        customInstanceMessage.setUnreadCount(2080);
        customInstanceMessage.setExtra(shakeGameTitle);

        if (isGroupChat) {
            GroupChatManager.getInstance().addMessage(customInstanceMessage);
            sendGroupMessage(customInstanceMessage, chatId, timValueCallBack);
        } else {
            C2CChatManager.getInstance().addMessage(customInstanceMessage);
            sendC2CMessage(customInstanceMessage, chatId, timValueCallBack);
        }
    }

    /**
     * Reads the boolean isShowConversation key from a message's custom payload, choosing the
     * element by the same rule as getLastMessageType. Returns false for a null message, no
     * elements, a non-custom element, unparsable JSON or a missing key. Unlike getLastMessageType,
     * there is no catch here, so an SDK exception reaches the caller.
     */
    public static boolean isShowConversationMessage(TIMMessage message) {
        boolean showConversation = false;
        if (message == null) {
            return false;
        }
        int count = message.getElementCount();
        if (count > 0) {
            TIMElem firstElem = message.getElement(0);
            TIMElem secondElem = message.getElement(count - 1);
            TIMElem element = firstElem;
            if (count > 2) {
                element = secondElem.getType() == TIMElemType.Sound ? firstElem : message.getElement(count - 2);
            } else {
                element = secondElem.getType() == TIMElemType.Sound ? firstElem : secondElem;
            }
            if (element instanceof TIMCustomElem) {
                TIMCustomElem customElem = (TIMCustomElem) element;
                JSONObject jsonObject = parseJsonObject(new String(customElem.getData()));
                if (jsonObject != null) {
                    showConversation = jsonObject.optBoolean("isShowConversation");
                }
            }
        }
        return showConversation;
    }

    /**
     * Returns false when a video or audio call activity is on the stack, whatever the id.
     * Otherwise it returns true unless a SingleChatActivity is found whose getChatId equals id.
     * Example: with no call screen and a single chat open with "u1", id "u1" gives false and "u2"
     * gives true. dispatchCustomMessage uses the result to gate chat notifications.
     */
    public static boolean isNotInChatWith(String id) {
        if (ActivityStack.containsName(VideoChatActivity.class.getCanonicalName()) || ActivityStack.containsName(AudioChatActivity.class.getCanonicalName())) {
            return false;
        }
        Activity targetActivity = ActivityStack.findByName(SingleChatActivity.class.getCanonicalName());
        if (targetActivity instanceof SingleChatActivity) {
            return !TextUtils.equals(id, ((SingleChatActivity) targetActivity).getChatId());
        }
        return true;
    }

    /**
     * Maps a conversation's last message type to the category value that several senders pass to
     * setMessageType. Returns 0 at once when the last message was sent by this account. Otherwise
     * 2 maps to 5, 3 to 4, 6 to 7, 1003 to 8, 16 to 18 and 17 to 19, and anything else, including
     * -1, maps to 0. Because getLastMessageType remaps first, a stored 1001 arrives as 3 and gives
     * 4, and a stored 1002 gives 5.
     */
    public static int getPushCategory(String chatId, boolean isGroupChat) {
        int category = 0;
        int lastMessageType = getLastMessageType(chatId, isGroupChat);
        TIMMessage lastMessage = null;
        // The conversation is looked up again to check isSelf; this lookup is outside any try
        // block, unlike the one inside getLastMessageType.
        TIMConversation conversation = TIMManager.getInstance().getConversation(isGroupChat ? TIMConversationType.Group : TIMConversationType.C2C, chatId);
        if (conversation != null) {
            lastMessage = conversation.getLastMsg();
        }
        if (lastMessage != null && lastMessage.isSelf()) {
            return category;
        }
        if (lastMessageType == 2) {
            category = 5;
        } else if (lastMessageType == 3) {
            category = 4;
        } else if (lastMessageType == 6) {
            category = 7;
        } else {
            if (lastMessageType == 1003) {
                category = 8;
            } else {
                if (lastMessageType == 16) {
                    category = 18;
                } else {
                    if (lastMessageType == 17) {
                        category = 19;
                    }
                }
            }
        }
        return category;
    }

    /**
     * Returns null instead of throwing for invalid or null input and prints the stack trace;
     * callers test for null before reading keys.
     */
    public static JSONObject parseJsonObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same local-event flow as sendGiftMessage, with two fallbacks. A gift of type "12"
     * that has no cached or buildable entity is used directly as the entity, and a null receiver
     * list is replaced by a GiftDisplayInfo for the current account. Position and recipient fields
     * are not copied here. Example: with receivers null, the bean's receiver is this account's id,
     * invite code, nickname and avatar.
     */
    public static void sendGiftWithReceiver(GiftSendInfo giftSendInfo) {
        try {
            GiftMessageBean giftMessageBean = new GiftMessageBean();
            giftMessageBean.setGiftSource(giftSendInfo.getCountdown());
            giftMessageBean.setGiftId(giftSendInfo.getGift().getCommodityId());
            giftMessageBean.setGiftCount(giftSendInfo.getState());
            giftMessageBean.setGiftSmallType(giftSendInfo.getGift().getType());
            GiftEntity giftEntity = GiftEntityHelper.getGiftById(giftSendInfo.getGift().getCommodityId());
            if (giftEntity == null && !StringUtils2.isBlank(giftSendInfo.getGift().getCommodityId()) &&
                    !StringUtils2.isBlank(giftSendInfo.getGift().getCommodityName()) && !StringUtils2.isBlank(giftSendInfo.getGift().getGiftUrl())) {
                giftEntity = new GiftEntity();
                giftEntity.setCommodityId(giftSendInfo.getGift().getCommodityId());
                giftEntity.setCommodityName(giftSendInfo.getGift().getCommodityName());
                if (giftSendInfo.getGift().getGiftUrl().endsWith(".webp")) {
                    giftEntity.setAnimationIcon(giftSendInfo.getGift().getGiftUrl());
                } else {
                    giftEntity.setStaticIcon(giftSendInfo.getGift().getGiftUrl());
                }
            }
            // Runs only after both the cache lookup and the built entity failed, so a cached
            // entity for a type "12" gift is still preferred.
            if (giftEntity == null && "12".equals(giftSendInfo.getGift().getType())) {
                giftEntity = giftSendInfo.getGift();
            }
            giftMessageBean.setGiftEntity(giftEntity);
            TIMUserProfile timUserProfile = ImProfileUtils.fetchUserProfile(giftSendInfo.getListener().accId);
            if (timUserProfile != null) {
                if (StringUtils2.isBlank(giftSendInfo.getListener().nickName)) {
                    giftSendInfo.getListener().nickName = !StringUtils2.isBlank(timUserProfile.getNickName()) ? timUserProfile.getNickName() : "";
                }
                if (StringUtils2.isBlank(giftSendInfo.getListener().headImg)) {
                    giftSendInfo.getListener().headImg = timUserProfile.getFaceUrl();
                }
            } else {
                giftSendInfo.getListener().nickName = !StringUtils2.isBlank(giftSendInfo.getListener().nickName) ? giftSendInfo.getListener().nickName : "";
            }
            giftMessageBean.setSendUserInfo(giftSendInfo.getListener());
            giftMessageBean.setReceiveUserInfo(giftSendInfo.getReceivers() == null ? GiftDisplayInfo.create(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(), AccountManager.getInstance(AppGlobals.getContext()).getNickName(), AccountManager.getInstance(AppGlobals.getContext()).getHeadImg()) : giftSendInfo.getReceivers());
            giftMessageBean.setGiftLuckTimes(giftSendInfo.getNum());
            giftMessageBean.setGiftLuckReward(giftSendInfo.getPrice());
            giftMessageBean.addLuckGiftQueue(giftSendInfo.getNum());
            giftMessageBean.setTargetChatId(giftSendInfo.getRoomId());
            TaggedValue event = new TaggedValue();
            event.setCode(21);
            event.setTag(giftMessageBean);
            EventDispatcher.getInstance().dispatchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            ReportSender.sendReport(7, -1, e.getMessage());
        }
    }


    /**
     * Replaces the message's offline-push settings with an enabled set: the iOS badge is on and
     * the Android settings carry a fixed vendor notification channel id. The title defaults to the
     * formatted offline-push string with this account's nickname. The extension is a JSON map of
     * nickName, headImg and fromInviteCode, plus call fields for call invitations, encoded as
     * UTF-8 bytes.
     */
    public static void enableOfflinePush(MessageInfo msgInfo) {
        TIMMessageOfflinePushSettings createApnsSettings = new TIMMessageOfflinePushSettings();
        createApnsSettings.setEnabled(true);
        createApnsSettings.getIosSettings().setBadgeEnabled(true);
        TIMMessageOfflinePushSettings.AndroidSettings android = new TIMMessageOfflinePushSettings.AndroidSettings();
        android.setOPPOChannelID("channel_notify_im");
        createApnsSettings.setAndroidSettings(android);


        String nickName = AccountManager.getInstance(AppGlobals.getContext()).getNickName();
        HashMap<String, String> map = new HashMap<>();
        String str2title = ResourceUtils.getFormattedString(R.string.im_str_offline_push_title, nickName);
        String finalTitle = null;

        // Status 128 messages take their description from the custom payload, read from the
        // TIMCustomElem when there is one and otherwise from getCustomJson. msgType 11 uses the
        // gift tag string. msgType 10 adds channelId, chatAccid and chatUid to the extension, and
        // switches title and description to audio when caller_type is "2", or video otherwise.
        // Example: msgType 10 with caller_type "1" gives the video invitation title and the video
        // tag; other msgTypes leave the description null, so the generic string applies.
        if (msgInfo.getStatus() == 128) {
            try {
                TIMElem timElem = msgInfo.getTimElem();
                JSONObject jsonObject = null;
                if (timElem instanceof TIMCustomElem) {
                    TIMCustomElem tcData = (TIMCustomElem) timElem;
                    jsonObject = new JSONObject(new String(tcData.getData()));
                } else {
                    jsonObject = msgInfo.getCustomJson();
                }
                if (jsonObject != null) {
                    int msgType = jsonObject.optInt("msgType");
                    if (msgType == 11) {
                        finalTitle = ResourceUtils.getResourceString(R.string.im_str_tag_gift_tag_msg);
                    } else if (msgType == 10) {
                        map.put("channelId", jsonObject.optString("channelId"));
                        map.put("chatAccid", jsonObject.optString("chatAccid"));
                        map.put("chatUid", jsonObject.optString("chatUid"));
                        String callType = jsonObject.optString("caller_type");
                        if ("2".equals(callType)) {
                            str2title = ResourceUtils.getFormattedString(R.string.im_str_invitation_audio, nickName);
                            finalTitle = ResourceUtils.getResourceString(R.string.im_str_tag_call_audio);
                        } else {
                            str2title = ResourceUtils.getFormattedString(R.string.im_str_invitation_video, nickName);
                            finalTitle = ResourceUtils.getResourceString(R.string.im_str_tag_call_video);
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure leaves title and description at their defaults, so the settings
                // are still attached with generic push text.
                e.printStackTrace();
            }
        } else {
            // Any other status uses the extra as the description; the senders above set it before
            // calling sendC2CMessage.
            finalTitle = String.valueOf(msgInfo.getExtra());
        }


        createApnsSettings.setTitle(str2title);
        // An empty description falls back to the generic new-message string.
        createApnsSettings.setDescr(TextUtils.isEmpty(finalTitle) ? ResourceUtils.getResourceString(R.string.im_str_push_new_message) : finalTitle);

        map.put("nickName", nickName);
        map.put("headImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        map.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        try {
            // UTF-8 is named explicitly so the extension bytes do not depend on the device's
            // default charset; an encoding failure leaves the extension unset.
            createApnsSettings.setExt(JsonUtils.toJson(map).getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        msgInfo.getTimMessage().setOfflinePushSettings(createApnsSettings);
    }

    /**
     * Sends to the one-to-one conversation with offline push turned off by disableOfflinePush, not
     * enabled. In this class, sendBlindBoxTip is its caller.
     */
    public static void sendC2CMessageWithPush(final MessageInfo msgInfo, String destinationId, TIMValueCallBack<TIMMessage> callBack) {
        disableOfflinePush(msgInfo);
        final TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, destinationId);
        conversation.sendMessage(msgInfo.getTimMessage(), callBack);
    }

    /**
     * 处理收到消息中的自定义元素，并按需弹出通知。
     *
     * @param timMessage           收到的消息
     * @param valueForMessageType  发送者显示的昵称
     */
    static void dispatchCustomMessage(TIMMessage timMessage, String valueForMessageType) {
        // Processes each custom element of a received message, triggers the related call, gift or
        // event handling, then decides on a local notification. needBadge starts at 1, and only
        // cases 9 and 12 clear it. showCall, msgType and categoryInvisible carry call-notification
        // details set by msgType 10. Any exception, including invalid JSON in an element, aborts
        // the rest of the method, notification included.
        try {
            int logicalSize = timMessage.getElementCount();
            String categoryInvisible = null;
            String msgType = null;
            int needBadge = 1;
            boolean showCall = false;
            for (int k = 0; k < logicalSize; k++) {
                TIMElem element = timMessage.getElement(k);
                if (element instanceof TIMCustomElem) {
                    TIMCustomElem customElem = (TIMCustomElem) element;
                    String id = new String(customElem.getData());
                    if (!TextUtils.isEmpty(id)) {
                        // A non-empty payload must be valid JSON; a malformed one throws into the
                        // outer catch. A missing msgType reads as 0, which falls to the default
                        // branch.
                        JSONObject jsonObject = new JSONObject(id);
                        int type = jsonObject.optInt("msgType");
                        // msgType 26 goes to the else branch for the SVGA gift animation; every
                        // other type goes through the switch.
                        if (type != 26) {
                            switch (type) {
                                // On call end, endType 2 posts event code 34, endType 7 code 35
                                // and anything else code 18, each tagged with the channel id;
                                // VideoChatManager is then told the peer cancelled that channel.
                                case 9:
                                    // 通话结束
                                    int endType = jsonObject.optInt("endType");
                                    String channelId = jsonObject.optString("channelId");
                                    TaggedValue taggedValue = new TaggedValue();
                                    if (2 == endType) {
                                        taggedValue.setCode(34);
                                    } else if (7 == endType) {
                                        taggedValue.setCode(35);
                                    } else {
                                        taggedValue.setCode(18);
                                    }
                                    taggedValue.setTag(channelId);
                                    EventDispatcher.getInstance().dispatchEvent(taggedValue);
                                    VideoChatManager.getInstance().onCallCancelledByPeer(channelId);
                                    break;
                                case 10:
                                    // This early return skips the remaining elements and any
                                    // notification for this message.
                                    if (jsonObject.optBoolean("isNewVersion", false)) {
                                        //新版视频通话，不在这里处理
                                        return;
                                    }
                                    String channelId1 = jsonObject.optString("channelId");
                                    String chatUid = jsonObject.optString("chatUid");
                                    String chatAccid = jsonObject.optString("chatAccid");
                                    String caller_type = jsonObject.optString("caller_type");
                                    String fromType = jsonObject.optString("from_type", "normal");
                                    String fromNewType = jsonObject.optString("fromNewType");
                                    boolean payByReceiver = jsonObject.optBoolean("payByReceiver", false);
                                    String call_engine_type = jsonObject.optString("call_engine_type", "1");
                                    String every_second_less = jsonObject.optString("price", "");
                                    // Incoming call parameters: this account is the receiver, and
                                    // the sender's chatAccid and chatUid become the caller ids.
                                    // Missing keys take defaults: from_type "normal", engine "1",
                                    // price empty, payByReceiver false. When payByReceiver is
                                    // true, the invite flag is set to "1".
                                    VideoChatParam param = new VideoChatParam();
                                    param.setCallType(caller_type);
                                    param.setCallUserType("video_chat_receiver");
                                    param.setChannelId(channelId1);
                                    param.setCallerAccid(chatAccid);
                                    param.setCallerInViteCode(chatUid);
                                    param.setReceiverAccid(XMParams.getAccountId());
                                    param.setReceiverInViteCode(XMParams.getInviteCode());
                                    param.setLogCode("2001");
                                    param.setFromType(fromType);
                                    param.setNewFromType(fromNewType);
                                    param.setPayByReceiver(payByReceiver);
                                    param.setEverySecondLess(every_second_less);
                                    param.setEngineType(call_engine_type);
                                    if (payByReceiver) {
                                        param.setInvite("1");
                                    }
                                    // Nickname, age, sex and avatar come from the sender's cached
                                    // profile; without one those fields stay unset.
                                    TIMUserProfile cu = ImProfileUtils.fetchUserProfile(timMessage.getSender());
                                    if (cu != null) {
                                        param.setNickName(cu.getNickName());
                                        param.setAge(StringUtils2.toInt(ImProfileUtils.getCustomInfoString(cu, "Age")));
                                        param.setSex(String.valueOf(cu.getGender()));
                                        param.setUserIcon(cu.getFaceUrl());
                                    }
                                    // VideoCallLogger.reportCallEnd receives the filled param
                                    // before the call-screen check, so it runs in both branches.
                                    VideoCallLogger.reportCallEnd(param);
                                    // With no video or audio call screen open, the call goes to
                                    // VideoChatManager.receiveIncomingCall and notification data
                                    // is prepared from the sender display name. caller_type "2"
                                    // gives the audio invitation text and msgType "2"; anything
                                    // else gives the video text and "1".
                                    if (!ActivityStack.containsName(VideoChatActivity.class.getCanonicalName()) &&
                                            !ActivityStack.containsName(AudioChatActivity.class.getCanonicalName())) {
                                        VideoChatManager.getInstance().receiveIncomingCall(param);
                                        if ("2".equals(jsonObject.optString("caller_type"))) {
                                            categoryInvisible = ResourceUtils.getFormattedString(R.string.im_str_invitation_audio, valueForMessageType);
                                            msgType = "2";
                                        } else {
                                            categoryInvisible = ResourceUtils.getFormattedString(R.string.im_str_invitation_video, valueForMessageType);
                                            msgType = "1";
                                        }
                                        showCall = true;
                                        // continue moves to the next element of the for loop and
                                        // skips needBadge = 0, so a new call keeps the
                                        // notification eligible with showCall set.
                                        continue;
                                    }
                                    // 已在通话中：回复对方并上报
                                    String myInviteCode = AccountManager.getInstance(AppGlobals.getContext()).getInviteCode();
                                    // When a call is already on screen, ChatMessageSender posts a
                                    // cancel payload built from this account's invite code, the
                                    // channel id and the caller type. A report with code 16 and
                                    // name audio_activity_exist is then dispatched, and the method
                                    // returns without a notification.
                                    String paramJson = ChatMessageSender.buildCallCancelJson(myInviteCode, channelId1, caller_type);
                                    ChatMessageSender.postInviteRecord(chatUid, AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(), paramJson, channelId1);
                                    PageItem item = new PageItem();
                                    item.setCode(16);
                                    item.setName("audio_activity_exist");
                                    ReportSender.dispatchReport(item);
                                    return;
                                case 12:
                                    // msgType 12 posts event code 30 tagged with the channel id.
                                    String channelId2 = jsonObject.optString("channelId");
                                    TaggedValue taggedValue1 = new TaggedValue();
                                    taggedValue1.setCode(30);
                                    taggedValue1.setTag(channelId2);
                                    EventDispatcher.getInstance().dispatchEvent(taggedValue1);
                                    break;
                                default:
                                    // Unlisted msgTypes continue the loop without clearing
                                    // needBadge, so they do not suppress the notification.
                                    continue;
                            }
                            // Reached only after cases 9 and 12; clearing needBadge stops the chat
                            // notification for this message.
                            needBadge = 0;
                        } else {
                            // Payload keys map to sendSvgaGiftAnimation arguments: from_id and
                            // to_id become the two ids checked against the open chat, and gift_id
                            // becomes both the commodity id and the report id. sakura_svga_url
                            // becomes the animation URL, and the font size the text size.
                            String giftId = jsonObject.optString("gift_id");
                            String messageType = jsonObject.optString("from_id");
                            String categoryVisible = jsonObject.optString("to_id");
                            String goodsId = jsonObject.optString("gift_id");
                            String goodsName = jsonObject.optString("sakura_svga_url");
                            int goodsNums = jsonObject.optInt("sakura_svga_font_size");
                            String remark = "";
                            String category = "";
                            // Text and colour are chosen by this account's sex string: "0" reads
                            // the keys ending in 2, and any other value the keys ending in 1.
                            if (TextUtils.equals("0", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
                                remark = jsonObject.optString("sakura_svga_text2");
                                category = jsonObject.optString("sakura_svga_text_color2");
                            } else {
                                remark = jsonObject.optString("sakura_svga_text1");
                                category = jsonObject.optString("sakura_svga_text_color1");
                            }
                            sendSvgaGiftAnimation(messageType, categoryVisible, goodsId, goodsName, goodsNums, remark, category, giftId);
                        }
                    }
                }
            }
            // Group messages never produce a notification here, even after the call handling
            // above.
            if (timMessage.getConversation().getType() == TIMConversationType.Group) {
                return;
            }
            // A one-to-one notification is shown only when all of these hold: the sender's chat is
            // not open and no call screen is up; needBadge was not cleared; more than 5000 ms of
            // elapsedRealtime have passed since ImLoginManager.lastLoginTime; and the sender is
            // not this account's invite code. Example: a plain text message 3 s after login is not
            // notified, while the same message 6 s after login, with another chat open, is.
            if (isNotInChatWith(timMessage.getSender()) && timMessage.getConversation().getType() == TIMConversationType.C2C && needBadge != 0
                    && SystemClock.elapsedRealtime() - ImLoginManager.lastLoginTime > 5000L
                    && !TextUtils.equals(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(), timMessage.getSender())) {
                PushNotificationManager.getInstance().notifyChat(AppGlobals.getContext(), showCall, msgType, false, categoryInvisible, timMessage.getSender(), valueForMessageType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送纯文本提示消息
     */
    public static void sendPlainTip(String groupId, String jumpUrl, String toNickName, String tips) {
        // Tip with child type and send status -1 and showConversation false; the caller's text
        // serves as both tips and extra. The first setCanceled(false) is overwritten in the branch
        // below. A non-empty groupId goes to the group manager with canceled true; otherwise the
        // tip goes to C2C with jumpUrl as destination and push enabled.
        MessageParams params = new MessageParams();
        params.setTips(tips);
        params.setToNickName(toNickName);
        params.setChildTipsType(-1);
        params.setShowConversation(false);

        MessageInfo mgsInfo = MessageConverter.buildTipsMessage(params);
        mgsInfo.setUnreadCount(256);
        mgsInfo.setSendStatus(-1);
        mgsInfo.setExtra(tips);

        mgsInfo.setCanceled(false);
        ChatManager manager;
        if (!TextUtils.isEmpty(groupId)) {
            mgsInfo.setCanceled(true);
            manager = GroupChatManager.getInstance();
        } else {
            mgsInfo.setCanceled(false);
            manager = C2CChatManager.getInstance();
        }

        manager.addMessage(mgsInfo);

        if (TextUtils.isEmpty(groupId)) {
            sendC2CMessage(mgsInfo, jumpUrl, null);
        } else {
            sendGroupMessage(mgsInfo, groupId, null);
        }
    }

    /**
     * Group-only welcome sent as a custom message with msgType 1; the content is "@" plus
     * toNickName and a fixed greeting. textType is 3 and showConversation is true, and the group
     * id is set on params. Chat type and message type come from the group's last message. The
     * unread value is 2064, and no extra is set.
     */
    public static void sendWelcomeMessage(String roomId, String toAcid, String jumpUrl, String toNickName, String toHeadImg) {
        int resolveChatType = resolveChatType(getLastMessageType(roomId, true));
        String content = "@" + toNickName + " 欢迎加入大家庭！";
        MessageParams customInstanceParams = new MessageParams();
        customInstanceParams.setReviewShumei(false);
        customInstanceParams.setMessageType(getPushCategory(roomId, true));
        customInstanceParams.setChatType(resolveChatType);
        customInstanceParams.setIsCheck(0);
        customInstanceParams.setIsClear(0);
        customInstanceParams.setTextType(3);
        customInstanceParams.setGroupId(roomId);
        customInstanceParams.setShowConversation(true);
        try {
            JSONObject root = new JSONObject();

            /*
             * msgType：1 文字
             * atUserInfo：被@的用户json数据
             */
            root.put("msgType", 1);
            root.put("content", content);
            JSONObject atJson = new JSONObject();
            JSONObject sonAtJson = new JSONObject();
            sonAtJson.put("toAccId", toAcid);
            sonAtJson.put("toInviteCode", jumpUrl);
            sonAtJson.put("toNickName", toNickName);
            sonAtJson.put("toHeadImg", toHeadImg);
            // atUserInfo is keyed by the nickname, the same string that follows @ in content.
            // Example: toNickName "Amy" gives content starting "@Amy" and the key "Amy".
            atJson.put(toNickName, sonAtJson);
            root.put("atUserInfo", atJson);
            customInstanceParams.setData(root.toString());
        } catch (Exception e) {
            // On a JSON failure setData is skipped, and the message is still built and sent
            // without data.
            e.printStackTrace();
        }
        MessageInfo customInstanceMessage = MessageConverter.buildTextCustomMessage(customInstanceParams);
        customInstanceMessage.setUnreadCount(2064);

        GroupChatManager.getInstance().addMessage(customInstanceMessage);
        sendGroupMessage(customInstanceMessage, roomId, null);
    }

    //视频房消息
    public static void sendFamilyVideoRoomChat(String chatType, final String groupId, String liveId, String cover, final String toInviteCode, final TIMValueCallBack<TIMMessage> timValueCallBack, final boolean addToGroupChat, final String familyGroupId, String liveType) {
        // Family video-room notice with payload msgType 27, the same code
        // sendFamilyVoiceRoomInvite uses. chatType "create" picks the created line, and any other
        // value the chatting line; liveType is stored but does not affect the text. Message type,
        // local insertion and routing follow the three-way groupId and addToGroupChat rule, and
        // the unread value is 2087.
        JSONObject customInstanceJson = new JSONObject();
        try {
            customInstanceJson.put("msgType", 27);
            customInstanceJson.put("key_family_live_id", liveId);
            customInstanceJson.put("key_group_id", familyGroupId);
            customInstanceJson.put("key_family_cover", cover);
            customInstanceJson.put("key_family_chat_type", chatType);
            customInstanceJson.put("key_live_type", liveType);
            String chat_str = "";
            if (TextUtils.equals("create", chatType)) {
                chat_str = "我创建了家族视频房";
                customInstanceJson.put("content", chat_str);
            } else {
                chat_str = "我在家族视频房嗨聊";
                customInstanceJson.put("content", chat_str);
            }

            MessageParams customInstanceParams = new MessageParams();
            customInstanceParams.setReviewShumei(false);
            customInstanceParams.setIsCheck(0);
            customInstanceParams.setIsClear(0);
            customInstanceParams.setData(customInstanceJson.toString());
            if (TextUtils.isEmpty(groupId)) {
                customInstanceParams.setMessageType(0);
            } else if (addToGroupChat) {
                customInstanceParams.setMessageType(3);
            } else {
                customInstanceParams.setMessageType(2);
            }
            customInstanceParams.setShowConversation(true);

            MessageInfo customInstanceMessage = MessageConverter.buildTextCustomMessage(customInstanceParams);
            customInstanceMessage.setUnreadCount(2087);
            customInstanceMessage.setExtra(chat_str + ",一起加入>>");
            ChatManager manager;
            if (!TextUtils.isEmpty(groupId)) {
                customInstanceMessage.setCanceled(true);
                if (addToGroupChat) {
                    manager = GroupChatManager.getInstance();
                    manager.addMessage(customInstanceMessage);
                }
            } else {
                customInstanceMessage.setCanceled(false);
                manager = C2CChatManager.getInstance();
                manager.addMessage(customInstanceMessage);
            }

            if (TextUtils.isEmpty(groupId)) {
                sendC2CMessage(customInstanceMessage, toInviteCode, timValueCallBack);
            } else {
                sendGroupMessage(customInstanceMessage, groupId, timValueCallBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Entry point for received batches; a null or empty list returns at once. Each message gets a
     * display name. Official or system senders and chamberlain senders use their role name from
     * resources. Other senders use the sender nickname, else the cached profile nickname; when
     * neither exists, dispatch is deferred to SenderNickCallback after an async profile fetch. The
     * resolved name reaches dispatchCustomMessage as the notification text source.
     */
    public static void handleIncomingMessages(List<TIMMessage> timMessages) {
        if (timMessages == null || timMessages.size() == 0) {
            return;
        }
        boolean isOfficialOrSystem; //是不是官方号或系统消息号
        boolean isChamberlain; //是不是管家号
        for (int i = 0, size = timMessages.size(); i < size; i++) {
            TIMMessage timMessage = timMessages.get(i);
            isOfficialOrSystem = ImUserRoles.isSystemAccount(timMessage.getSender()) || ImUserRoles.isOfficialAccount(timMessage.getSender());
            isChamberlain = ImUserRoles.isChamberlainAccount(timMessage.getSender());
            String hackValue = "";
            boolean shouldDispatch = true;
            if (isOfficialOrSystem || isChamberlain) {
                String roleName = "";
                if (isOfficialOrSystem) {
                    roleName = ResourceUtils.getResourceString(R.string.im_str_qingtian_official);
                } else if (isChamberlain) {
                    roleName = ResourceUtils.getResourceString(R.string.im_str_qt_chamberlain);
                }
                // Privileged senders are checked for the ban notice in element 1 only, the second
                // element; a message with a single element skips this check.
                if (timMessage.getElementCount() > 1) {
                    TIMElem elem = timMessage.getElement(1);
                    if (elem instanceof TIMCustomElem) {
                        TIMCustomElem customElem = (TIMCustomElem) elem;
                        if (customElem.getData() != null) {
                            // Null data leaves hackValue empty, and parseJsonObject then returns
                            // null, so no ban is detected.
                            hackValue = new String(customElem.getData());
                        }
                        JSONObject obj = parseJsonObject(hackValue);
                        if (obj != null && obj.optInt("msgType") == 18) {
                            // 账号被封禁
                            ChatLayoutController.release();
                            AccountManager.getInstance(AppGlobals.getContext()).logoutSilently();
                            LoginActivity.startWithError(AppGlobals.getContext(), ResourceUtils.getResourceString(R.string.live_str_banned_account));
                            // break ends the whole loop: neither the ban message nor any later
                            // message in this batch is named or dispatched.
                            break;
                        }
                    }
                }
                // For privileged senders, the role name replaces any payload text read above.
                hackValue = roleName;
            } else {
                if (TextUtils.isEmpty(timMessage.getSenderNickname())) {
                    TIMUserProfile cu = ImProfileUtils.fetchUserProfile(timMessage.getSender());
                    boolean hasProfile = cu != null && !TextUtils.isEmpty(cu.getNickName());
                    // shouldDispatch is false only when no nickname is known locally; the message
                    // then goes to SenderNickCallback with the async fetch and is skipped in this
                    // loop.
                    shouldDispatch = hasProfile;
                    if (hasProfile) {
                        hackValue = cu.getNickName();
                    } else {
                        ImProfileUtils.fetchUserProfileCallBack(timMessage.getSender(),
                                new SenderNickCallback(timMessage));
                    }
                } else {
                    hackValue = timMessage.getSenderNickname();
                }
            }

            if (shouldDispatch) {
                dispatchCustomMessage(timMessage, hackValue);
            }
        }
    }

    /**
     * 发送摇一摇游戏邀请消息
     *
     * @param chat_type        是否是群聊
     * @param jumpUrl          群聊时为群聊的Id，单聊时为对方的inviteCode
     * @param friendid         如果是单聊，则是消息接收者accId
     * @param toNickName       如果是单聊，则是消息接收者nickName
     * @param toHeadImg        如果是单聊，则是消息接收者头像
     * @param shake_game_id    游戏id
     * @param shake_game_title 消息内容
     * @param textType         消息发送类型
     */
    public static void sendGameInviteMessage(boolean chat_type, String jumpUrl, String friendid, String toNickName, String toHeadImg,
                                             String shake_game_id, String shake_game_title, int textType, TIMValueCallBack<TIMMessage> timValueCallBack) {
        // chat_type is the group flag, and jumpUrl is the chat id (group id or peer invite code).
        // The payload has msgType 19 with the game id and title plus target and sender details.
        // Chat type and message type come from the last message before this one. The unread value
        // is 2073, and the title is the extra.
        int resolveChatType = resolveChatType(getLastMessageType(jumpUrl, chat_type));
        MessageParams customInstanceParams = new MessageParams();
        JSONObject customInstanceJson = new JSONObject();
        try {
            customInstanceJson.put("msgType", 19);
            customInstanceJson.put("shake_game_id", shake_game_id);
            customInstanceJson.put("shake_game_title", shake_game_title);
            customInstanceJson.put("toAccId", friendid);
            customInstanceJson.put("toInviteCode", jumpUrl);
            customInstanceJson.put("toNickName", toNickName);
            customInstanceJson.put("toHeadImg", toHeadImg);
            customInstanceJson.put("fromAccId", XMParams.getAccountId());
            customInstanceJson.put("fromInviteCode", XMParams.getInviteCode());
            customInstanceJson.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            customInstanceJson.put("fromHeadImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());

        } catch (Exception e) {
            e.printStackTrace();
        }

        customInstanceParams.setData(customInstanceJson.toString());
        customInstanceParams.setReviewShumei(false);
        customInstanceParams.setMessageType(getPushCategory(jumpUrl, chat_type));
        customInstanceParams.setChatType(resolveChatType);
        customInstanceParams.setToAccId(friendid);
        customInstanceParams.setToInviteCode(jumpUrl);
        customInstanceParams.setIsCheck(0);
        customInstanceParams.setIsClear(0);
        customInstanceParams.setTextType(textType);
        customInstanceParams.setCommonParam(false);
        customInstanceParams.setShowConversation(customInstanceParams.getTextType() == 3);

        MessageInfo customInstanceMessage = MessageConverter.buildTextCustomMessage(customInstanceParams);
        customInstanceMessage.setUnreadCount(2073);
        customInstanceMessage.setExtra(shake_game_title);

        if (chat_type) {
            GroupChatManager.getInstance().addMessage(customInstanceMessage);
            sendGroupMessage(customInstanceMessage, jumpUrl, timValueCallBack);
        } else {
            C2CChatManager.getInstance().addMessage(customInstanceMessage);
            sendC2CMessage(customInstanceMessage, jumpUrl, timValueCallBack);
        }
    }

    /**
     * Returns true for exactly the codes 0, 32, 48 and 112, and false for every other value,
     * including negatives.
     */
    public static boolean isSilentCode(int code) {
        return code == 0 || code == 32 || code == 112 || code == 48;
    }

    /**
     * Builds a GiftMessageBean straight from the send info and returns it instead of dispatching;
     * there is no cache lookup, entity fallback or profile filling as in sendGiftMessage. It also
     * copies the send info itself, getRemark as the extra tips, and getUnit as both the luck id
     * and an entry in the luck batch-id queue. A null gift throws NullPointerException to the
     * caller, since nothing here catches it.
     */
    public static GiftMessageBean buildGiftMessage(GiftSendInfo info) {
        GiftMessageBean giftMessageBean = new GiftMessageBean();
        giftMessageBean.setSendGiftInfo(info);

        giftMessageBean.setGiftSource(info.getCountdown());
        giftMessageBean.setGiftId(info.getGift().getCommodityId());
        giftMessageBean.setGiftCount(info.getState());
        giftMessageBean.setGiftEntity(info.getGift());
        giftMessageBean.setGiftSmallType(info.getGift().getType());
        giftMessageBean.setGiftUserNumber(info.getPosition());
        giftMessageBean.setGiftUserNumberTag(info.getRecipientId());

        giftMessageBean.setSendUserInfo(info.getListener());
        giftMessageBean.setReceiveUserInfo(info.getReceivers());

        giftMessageBean.setGiftLuckTimes(info.getNum());
        giftMessageBean.setGiftLuckReward(info.getPrice());
        giftMessageBean.setGiftExtraTips(info.getRemark());

        giftMessageBean.addLuckGiftQueue(info.getNum());
        giftMessageBean.setLuckId(info.getUnit());
        giftMessageBean.addLuckGiftBatchIdQueue(info.getUnit());

        giftMessageBean.setTargetChatId(info.getRoomId());

        return giftMessageBean;
    }

    /**
     * Sends to the group conversation with offline push turned off. Every group sender in this
     * class routes through here, so none of their group messages carries push text.
     */
    public static void sendGroupMessage(MessageInfo msgInfo, String groupId, TIMValueCallBack<TIMMessage> callBack) {
        disableOfflinePush(msgInfo);
        final TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        conversation.sendMessage(msgInfo.getTimMessage(), callBack);
    }

    /**
     * Fetches the target's profile asynchronously by account id and hands the invite code,
     * operation and group id to NobleTipCallback; this method itself sends nothing.
     */
    public static void requestSuperOperationTip(String groupId, String toAccId, String toInviteCode, String operation) {
        ImProfileUtils.fetchUserProfileCallBack(toAccId, new NobleTipCallback(toInviteCode, operation, groupId));
    }

    /**
     * Calls sendSuperOperationTip with this account's nickname passed explicitly as the operator
     * name.
     */
    public static void sendMySuperOperationTip(String groupId, String toAccId, String toInviteCode, String toNickName, String operation) {
        sendSuperOperationTip(groupId, toAccId, toInviteCode, toNickName, AccountManager.getInstance(AppGlobals.getContext()).getNickName(), operation);
    }

}
