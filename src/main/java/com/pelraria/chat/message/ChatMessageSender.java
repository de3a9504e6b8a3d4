/*
 * Builds and sends chat messages through the Tencent IM SDK. Group messages go straight to a group
 * conversation. Gift, call-end and video-invite data are serialized to JSON, wrapped in
 * MessageParams and turned into custom text messages by MessageConverter. The gift and call-end
 * paths build a message twice from the same params: one is added to the local C2CChatManager list,
 * and the other is marked not-self and handed to MessageSender for delivery to the peer's invite
 * code. All members are static; shared state is reached only through singletons such as
 * AccountManager and C2CChatManager.
 */
package com.pelraria.chat.message;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.callback.RequestCallback;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.model.PageItem;
import com.pelraria.net.HttpClient;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class ChatMessageSender {

    /**
     * Gets the group conversation for groupId from the TIM manager and sends the message's
     * underlying TIMMessage, with the caller's callback wrapped in TimCallbackForwarder.
     */
    public static void sendGroupMessage(MessageInfo messageInfo, String groupId, TIMValueCallBack<TIMMessage> callBack) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);

        TimCallbackForwarder timCallBack = new TimCallbackForwarder(callBack);
        conversation.sendMessage(messageInfo.getTimMessage(), timCallBack);
    }


    /**
     * Overload for callers holding an app-level DataCallback: ChatCallbackForwarder adapts it to
     * the SDK callback type before delegating. The swapped order of groupId and messageInfo is
     * what tells the two overloads apart.
     */
    public static void sendGroupMessage(String groupId, MessageInfo messageInfo, DataCallback callback) {
        ChatCallbackForwarder callbackForwarder = new ChatCallbackForwarder(callback);
        sendGroupMessage(messageInfo, groupId, callbackForwarder);
    }

    /**
     * giftInfo must be non-null because its remark and selection flag are read unconditionally.
     * Any exception on this path is printed and reported through ReportSender, and chatCallback is
     * not told.
     */
    public static void sendGiftMessage(String id, String name, int giftNum, String url, String svgaUrl, int giftType, int sourceId, String toInviteCode, final int type, String smallType, String tips, String giftOrderId, String toAccId, int giftLuckTimes, int giftTotal, GiftSendInfo giftInfo, DataCallback chatCallback) {
        try {
            org.json.JSONObject item = new org.json.JSONObject();
            item.put("msgType", 11);
            item.put("gift_id", id);
            item.put("gift_name", name);
            item.put("gift_num", giftNum);
            item.put("gift_type", giftType);
            item.put("gift_source", sourceId);
            item.put("gift_url", url);
            item.put("gift_svga_url", svgaUrl);
            item.put("gift_small_type", smallType);
            item.put("gift_order_id", giftOrderId);
            item.put("gift_msg_desc", tips);
            item.put("from_head_url", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
            item.put("from_name", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            item.put("accId", XMParams.getAccountId());
            item.put("toAccId", toAccId);
            item.put("toInviteCode", toInviteCode);
            item.put("gift_extra_tips", giftInfo.getRemark());
            item.put("gift_luck_times", giftLuckTimes);
            item.put("gift_luck_reward", giftTotal);
            // Only a selected giftInfo adds the three random-box keys; otherwise they are absent
            // from the payload, not false or empty.
            if (giftInfo.isSelected()) {
                item.put("is_random_gift", true);
                item.put("random_boxName", giftInfo.getAnimUrl());
                item.put("blind_box_detail", giftInfo.getGiftName());
            }
            String string = item.toString();
            MessageParams messageParams = new MessageParams();
            messageParams.setReviewShumei(false);
            messageParams.setData(string);
            messageParams.setMessageType(0);
            messageParams.setChatType(type);
            messageParams.setIsCheck(0);
            messageParams.setIsClear(0);
            messageParams.setTextType(0);
            // The literal-first equals makes a null smallType safe; only "6" sets the fixed tips
            // text.
            if ("6".equals(smallType)) {
                messageParams.setTips("超过24h不领取盲盒，对应积分将会退回");
            }
            MessageInfo groupMessage = MessageConverter.buildTextCustomMessage(messageParams);
            // The same test picks the unread-count value stored on the local copy: "6" gives 2065,
            // anything else 2051.
            if ("6".equals(smallType)) {
                groupMessage.setUnreadCount(2065);
            } else {
                groupMessage.setUnreadCount(2051);
            }
            // The local copy is added before the send, and nothing here removes it if delivery
            // fails.
            C2CChatManager.getInstance().addMessage(groupMessage);

            // A second MessageInfo is built from the same params for delivery, and setSelf(false)
            // is applied to this one only.
            MessageInfo info = MessageConverter.buildTextCustomMessage(messageParams);
            info.setSelf(false);
            MessageSender.sendC2CMessage(info, toInviteCode, new ChatCallbackAdapter(chatCallback));
        } catch (Exception e) {
            e.printStackTrace();
            // The report carries code 7, a fixed name and description, and the exception message
            // in the image-path slot.
            PageItem item = new PageItem();
            item.setCode(7);
            item.setName("gift_im_send_error");
            item.setImagePath(e.getMessage());
            item.setDescription("senderGiftMessage error");
            ReportSender.dispatchReport(item);
        }

    }

    /**
     * Only builds the JSON; unlike sendCallEndMessage, it also includes payInviteCode. Null
     * strings go into the map as null.
     */
    public static String buildCallEndJson(String chatUid, String channelId, int endType, long duration, String coins, String integral, String payInviteCode, String callerType) {

        Map<String, Object> map = new HashMap<>();
        map.put("msgType", 9);
        map.put("chatUid", chatUid);
        map.put("channelId", channelId);
        map.put("endType", endType);
        map.put("duration", duration);
        map.put("caller_type", callerType);
        map.put("call_end_coins", coins);
        map.put("call_end_integral", integral);
        map.put("payInviteCode", payInviteCode);
        return JsonUtils.toJson(map);
    }

    /**
     * Short form with duration 0 and empty coins, integral and payInviteCode.
     */
    public static String buildCallEndJson(String chatUid, String channelId, int endType, String callerType) {
        return buildCallEndJson(chatUid, channelId, endType, 0, "", "", "", callerType);
    }

    /**
     * The cancel payload fixes endType at 4 and duration at 0, and has no coin, integral or payer
     * fields.
     */
    public static String buildCallCancelJson(String chatUid, String channelId, String callerType) {

        Map<String, Object> map = new HashMap<>();
        map.put("msgType", 12);
        map.put("chatUid", chatUid);
        map.put("channelId", channelId);
        map.put("endType", 4);
        map.put("duration", 0);
        map.put("caller_type", callerType);
        return JsonUtils.toJson(map);
    }

    public static void sendCallEndMessage(String chatUid, String currentInviteCode, String channelId, int endType, long duration, String callerType) {
        sendCallEndMessage(chatUid, currentInviteCode, channelId, endType, duration, "", "", callerType);
    }

    /**
     * Uses the same local-copy-then-send pattern as the gift path, but with chatType 0 and no
     * unread-count override. The peer copy goes through sendC2CMessageWithPush with a null
     * callback, so the caller gets no result.
     */
    public static void sendCallEndMessage(String chatUid, String currentInviteCode, String channelId, int endType, long duration, String coins, String integral, String callerType) {

        Map<String, Object> map = new HashMap<>();
        map.put("msgType", 9);
        map.put("chatUid", chatUid);
        map.put("channelId", channelId);
        map.put("endType", endType);
        map.put("duration", duration);
        map.put("caller_type", callerType);
        map.put("call_end_coins", coins);
        map.put("call_end_integral", integral);
        String string = JsonUtils.toJson(map);

        MessageParams messageParams = new MessageParams();
        messageParams.setReviewShumei(false);
        messageParams.setData(string);
        messageParams.setMessageType(0);
        messageParams.setChatType(0);
        messageParams.setIsCheck(0);
        messageParams.setIsClear(0);
        messageParams.setTextType(0);
        MessageInfo groupMessage = MessageConverter.buildTextCustomMessage(messageParams);
        C2CChatManager.getInstance().addMessage(groupMessage);

        MessageInfo info = MessageConverter.buildTextCustomMessage(messageParams);
        info.setSelf(false);
        MessageSender.sendC2CMessageWithPush(info, currentInviteCode, null);
    }

    /**
     * Defaults type to 1, which is sent as isSyncFrom.
     */
    public static void postInviteRecord(String uid, String pageCode, String invitedCode, String msgUuid) {
        postInviteRecord(uid, pageCode, invitedCode, 1, msgUuid);
    }

    /**
     * Posts form params without retry, with the reply going to EmptyResponseCallback2. Note the
     * key mapping: pageCode is sent as to_invited and invitedCode under the key json.
     */
    public static void postInviteRecord(String uid, String pageCode, String invitedCode, int type, String msgUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("isSyncFrom", String.valueOf(type));
        params.put("from_invited", uid);
        params.put("to_invited", pageCode);
        params.put("json", invitedCode);
        params.put("msg_uuid", msgUuid);
        HttpClient.postParamsNoRetry(UrlConfig.guardianApi, params, new EmptyResponseCallback2());
    }

    /**
     * Checks nothing itself. RelationCache loads the send count between the current account id and
     * toInviteCode, and SendGreetingCallback receives that result together with the message
     * content and the caller's callback.
     */
    public static void checkInviteBeforeCall(String toInviteCode, String channelId, String content, String imgUrl, String fromType, String coinCall, RequestCallback<Boolean> callback) {
        RelationCache.loadSendCount(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), toInviteCode, new SendGreetingCallback(content, channelId, toInviteCode, imgUrl, fromType, coinCall, callback));
    }

    /**
     * chatUid is the current user's invite code and chatAccid is the account id. from_type and
     * fromNewType become strings by concatenation. No local copy is added, and the send result
     * goes to EmptyImCallback.
     */
    public static void sendVideoChatInvite(VideoChatParam param) {
        String mInviteCode = AccountManager.getInstance(AppGlobals.getContext()).getInviteCode();
        Map<String, Object> map = new HashMap<>();
        map.put("msgType", 10);
        map.put("chatUid", mInviteCode);
        map.put("channelId", param.getChannelId());
        map.put("chatAccid", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        map.put("msg_text", "");
        map.put("caller_type", param.getCallType());
        map.put("from_type", param.getFromType() + "");
        map.put("fromNewType", param.getNewFromType() + "");
        map.put("isNewVersion", true);
        map.put("payByReceiver", param.isPayByReceiver());
        map.put("price", param.getEverySecondLess());
        map.put("call_engine_type", param.getEngineType());
        String data = JsonUtils.toJson(map);


        MessageParams messageParams = new MessageParams();
        messageParams.setReviewShumei(false);
        messageParams.setData(data);
        messageParams.setMessageType(0);
        messageParams.setChatType(0);
        messageParams.setIsCheck(0);
        messageParams.setIsClear(0);
        messageParams.setTextType(0);

        MessageInfo info = MessageConverter.buildTextCustomMessage(messageParams);
        MessageSender.sendC2CMessage(info, param.getReceiverInViteCode(), new EmptyImCallback());
    }
}
