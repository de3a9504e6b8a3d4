/*
 * Builds the custom IM messages used in a live room and sends them as group messages. Most methods
 * either fill a LiveMessageParams and hand it to MessageConverter.buildLiveMessage, or put fields
 * into a JSONObject that is wrapped as the bytes of a TIMCustomElem inside a TIMMessage and a
 * self-sent MessageInfo. Room, live and group ids come from ChatRoomState or LiveInfo, and the
 * current user's identity comes from AccountManager. Each send goes through
 * ChatMessageSender.sendGroupMessage, with either a null callback or a wrapper carrying the params
 * and message. reportMessageEvent instead posts a form to the text-check API.
 */
package com.pelraria.im.group;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.callback.DataCallback;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.HttpClient;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.chat.message.ChatMessageSender;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.xyz.qingtian.R;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播间消息工具类。
 *
 * <p>职责：为直播间场景构建各种自定义 IM 消息（表情、通知、进房提示等），
 * 并通过 {@link ChatMessageSender} 完成群发。</p>
 */
public class LiveMessageHelper {

    /**
     * JSON key for the live message type. Builders that read it back with optInt copy its value
     * into the message's unread number field.
     */
    private static final String CUSTOM_LIVE_TYPE = "msgLiveType";
    /**
     * Every JSON payload built in this class sets this key to 8. reportMessageEvent reuses the key
     * in its request map with the values "1" or "4".
     */
    private static final String MSG_TYPE = "msgType";
    /**
     * Face names that buildFaceMessage maps to face types 1, 2 and 3.
     */
    private static final String FACE_TYPE_YAO_SHAIZI = "yaoshaizi";
    private static final String FACE_TYPE_YAO_HAOJI = "yaohaoji";
    private static final String FACE_TYPE_ZHEN_XINHUA = "zhenxinhua";
    /**
     * Shared random source for the result of each face roll.
     */
    private static final SecureRandom FACE_RANDOM = new SecureRandom();

    /**
     * 摇一摇 / 表情消息，有 SeriesFace 对象。
     *
     * @param face      表情对象
     * @param groupId   群 ID
     * @return 构建的消息
     */
    public static MessageInfo buildFaceMessage(SeriesFace face, String groupId) {
        // Created before the try, so the method still returns it when building or sending throws.
        // In that case the message holds only the fields set so far and may not have been sent.
        MessageInfo message = new MessageInfo();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(MSG_TYPE, 8);
            jsonObject.put(CUSTOM_LIVE_TYPE, 25);
            jsonObject.put("faceId", face.getId());
            jsonObject.put("faceName", face.getName());
            jsonObject.put("faceUrl", face.getUrl());

            // A matching name overrides the face's type. Any other name keeps the type the face
            // already carries.
            if (TextUtils.equals(FACE_TYPE_YAO_SHAIZI, face.getName())) {
                face.setFaceType(1);
            } else if (TextUtils.equals(FACE_TYPE_YAO_HAOJI, face.getName())) {
                face.setFaceType(2);
            } else if (TextUtils.equals(FACE_TYPE_ZHEN_XINHUA, face.getName())) {
                face.setFaceType(3);
            }

            // The roll is nextInt(n) + 1: type 1 gives 1 to 6, type 2 gives 1 to 9, and type 3
            // gives 1 or 2. For example, nextInt(6) returning 5 stores 6. For any other type the
            // face's existing result is left unchanged.
            if (face.getFaceType() == 1) {
                int faceResult = FACE_RANDOM.nextInt(6);
                face.setFaceResult(faceResult + 1);
            } else if (face.getFaceType() == 2) {
                int faceResult = FACE_RANDOM.nextInt(9);
                face.setFaceResult(faceResult + 1);
            } else if (face.getFaceType() == 3) {
                int faceResult = FACE_RANDOM.nextInt(2);
                face.setFaceResult(faceResult + 1);
            }

            // Written after the roll so the payload carries the type and result just set on the
            // face.
            jsonObject.put("faceType", face.getFaceType());
            jsonObject.put("faceResult", face.getFaceResult());
            jsonObject.put("fromInviteCode", XMParams.getInviteCode());
            jsonObject.put("roomId", ChatRoomState.getInstance().getRoomId2());
            jsonObject.put("liveId", ChatRoomState.getInstance().getLiveId());
            jsonObject.put("nickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            jsonObject.put("accId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
            // An empty or missing stored wealth level is sent as "1".
            String wealthLevel = SharedPrefsHelper.getString3("wealthLevel", "");
            jsonObject.put("user_level", TextUtils.isEmpty(wealthLevel) ? "1" : wealthLevel);
            jsonObject.put("user_noble_level", AccountManager.getInstance(AppGlobals.getContext()).getPeerLevel());
            jsonObject.put("super_r_grade", AccountManager.getInstance(AppGlobals.getContext()).getSuperRGrade());
            jsonObject.put("user_fresh", AccountManager.getInstance(AppGlobals.getContext()).getFresh());

            // The profile is looked up by the invite code from XMParams. The five medal and switch
            // fields are added only when a profile is found.
            TIMUserProfile userProfile = ImProfileUtils.fetchUserProfile(XMParams.getInviteCode());
            if (null != userProfile) {
                jsonObject.put("medal_color", ImProfileUtils.getCustomInfoString(userProfile, "TitleCol"));
                jsonObject.put("medal_bg", ImProfileUtils.getCustomInfoString(userProfile, "TitleBg"));
                jsonObject.put("medal_name", ImProfileUtils.getCustomInfoString(userProfile, "TagName"));
                jsonObject.put("medal_url", ImProfileUtils.getCustomInfoString(userProfile, "GiftIcon"));
                jsonObject.put("super_r_switch", ImProfileUtils.getCustomInfoString(userProfile, "SRSwitch"));
            }

            // The whole JSON text becomes the custom element's data, which is the payload group
            // members receive.
            TIMMessage timMessage = new TIMMessage();
            TIMCustomElem customElem = new TIMCustomElem();
            String jsonString = jsonObject.toString();
            customElem.setData(jsonString.getBytes());
            timMessage.addElement(customElem);

            message.setSelf(true);
            message.setTimMessage(timMessage);
            // Timestamp is in seconds and send time in milliseconds, taken from two separate clock
            // reads. For example, 1700000000123 ms gives a timestamp of 1700000000.
            message.setTimestamp(System.currentTimeMillis() / 1000);
            message.setSendTime(System.currentTimeMillis());
            message.setTimElem(customElem);
            message.setStatus(128);
            // The unread number takes the live type from the payload, here 25. If the key were
            // absent, optInt would return 0.
            message.setUnreadNum(jsonObject.optInt(CUSTOM_LIVE_TYPE));
            message.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            message.setCustomJson(jsonObject);
            // Sent with no callback, so the caller learns nothing of success or failure.
            ChatMessageSender.sendGroupMessage(message, groupId, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return message;
    }

    /**
     * 发送一条直播间消息。
     *
     * @param params 消息参数
     * @return 构建并已发送的消息
     */
    public static MessageInfo sendLiveMessage(LiveMessageParams params) {
        // The unread number mirrors the live type in the params.
        MessageInfo messageInfo = MessageConverter.buildLiveMessage(params);
        messageInfo.setUnreadNum(params.getLiveMsgType());
        ChatMessageSender.sendGroupMessage(messageInfo, params.getGroupId(), null);
        return messageInfo;
    }

    /**
     * 发送一条直播间消息，并在发送结果回调中通知调用方。
     *
     * @param params   消息参数
     * @param callback 结果回调
     * @return 构建并已发送的消息
     */
    public static MessageInfo sendLiveMessageWithCallback(LiveMessageParams params, DataCallback<MessageInfo> callback) {
        MessageInfo messageInfo = MessageConverter.buildLiveMessage(params);
        // Unread number is fixed at 6 whatever live type the params hold. The send result goes to
        // GroupMessageParamsCallback along with the params, the caller's callback and this
        // message.
        messageInfo.setUnreadNum(6);
        ChatMessageSender.sendGroupMessage(messageInfo, params.getGroupId(), new GroupMessageParamsCallback(params, callback, messageInfo));
        return messageInfo;
    }

    /**
     * 构建直播通知消息（不带自身资料）。
     *
     * @param liveInfo 直播间信息
     * @param message  通知内容
     * @return 构建的消息
     */
    public static MessageInfo buildLiveNotice(LiveInfo liveInfo, String message) {
        LiveMessageParams params = new LiveMessageParams();
        // Builds a type-26 notice with msgSelfData explicitly false and review turned off. The
        // message is returned without being sent.
        params.setLiveMsgType(26);
        params.setGroupId(liveInfo.getGroupId());
        params.setData(message);
        params.setLiveId(liveInfo.getId());
        params.setRoomId(liveInfo.getRoomId());
        params.setAnchorAccId(liveInfo.getAccId());
        params.setMsgSelfData(false);
        params.setReviewShumei(false);

        MessageInfo messageInfo = MessageConverter.buildLiveMessage(params);
        messageInfo.setUnreadNum(26);
        return messageInfo;
    }

    /**
     * 构建进房提示消息。
     *
     * @param liveId    直播 ID
     * @param roomId    房间 ID
     * @param anchorId  主播账号
     * @return 构建的消息
     */
    public static MessageInfo buildJoinRoomMessage(String liveId, String roomId, String anchorId) {
        LiveMessageParams params = new LiveMessageParams();
        // Builds a type-4 join notice. The text is the join_room string formatted with the current
        // nickname, and the "to" account and nickname are both the current user. The message is
        // only built, not sent.
        params.setLiveMsgType(4);
        params.setData(ResourceUtils.getFormattedString(R.string.live_str_join_room,
            new Object[]{AccountManager.getInstance(AppGlobals.getContext()).getNickName()}));
        params.setToAccId(AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        params.setToNickName(AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        params.setLiveId(liveId);
        params.setRoomId(roomId);
        params.setAnchorAccId(anchorId);
        params.setCustomInt(0);
        params.setReviewShumei(false);

        MessageInfo messageInfo = MessageConverter.buildLiveMessage(params);
        messageInfo.setUnreadNum(4);
        return messageInfo;
    }

    /**
     * Wraps an arbitrary JSON payload and sends it to the group with no callback. There is no try
     * here, so any exception from building or sending reaches the caller. The unread number is the
     * payload's msgLiveType, or 0 if it is absent.
     */
    public static MessageInfo buildCustomMessage(String groupId, JSONObject jsonObject) {
        MessageInfo message = new MessageInfo();
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem customElem = new TIMCustomElem();
        String jsonString = jsonObject.toString();
        customElem.setData(jsonString.getBytes());
        timMessage.addElement(customElem);

        message.setSelf(true);
        message.setTimMessage(timMessage);
        message.setTimestamp(System.currentTimeMillis() / 1000);
        message.setSendTime(System.currentTimeMillis());
        message.setTimElem(customElem);
        message.setStatus(128);
        message.setUnreadNum(jsonObject.optInt(CUSTOM_LIVE_TYPE));
        message.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        message.setCustomJson(jsonObject);
        ChatMessageSender.sendGroupMessage(message, groupId, null);
        return message;
    }

    /**
     * Same wrapping as buildCustomMessage, but the message is only returned and nothing is sent.
     */
    public static MessageInfo buildMessageFromJson(JSONObject jsonObject) {
        MessageInfo message = new MessageInfo();
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem customElem = new TIMCustomElem();
        String jsonString = jsonObject.toString();
        customElem.setData(jsonString.getBytes());
        timMessage.addElement(customElem);

        message.setSelf(true);
        message.setTimMessage(timMessage);
        message.setTimestamp(System.currentTimeMillis() / 1000);
        message.setSendTime(System.currentTimeMillis());
        message.setTimElem(customElem);
        message.setStatus(128);
        message.setUnreadNum(jsonObject.optInt(CUSTOM_LIVE_TYPE));
        message.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        message.setCustomJson(jsonObject);
        return message;
    }

    /**
     * Nests the given JSON under "mikeTokens" in a type-54 payload and sends it to the live room's
     * group. Failures are printed and swallowed.
     */
    public static void sendMikeTokens(LiveInfo liveInfo, JSONObject jsonObject) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(MSG_TYPE, 8);
            payload.put(CUSTOM_LIVE_TYPE, 54);
            payload.put("roomId", liveInfo.getRoomId());
            payload.put("mikeTokens", jsonObject);

            MessageInfo messageInfo = new MessageInfo();
            TIMMessage timMessage = new TIMMessage();
            TIMCustomElem customElem = new TIMCustomElem();
            String jsonString = payload.toString();
            customElem.setData(jsonString.getBytes());
            timMessage.addElement(customElem);

            messageInfo.setSelf(true);
            messageInfo.setTimMessage(timMessage);
            messageInfo.setTimestamp(System.currentTimeMillis() / 1000);
            messageInfo.setSendTime(System.currentTimeMillis());
            messageInfo.setTimElem(customElem);
            messageInfo.setStatus(128);
            messageInfo.setUnreadNum(payload.optInt(CUSTOM_LIVE_TYPE));
            messageInfo.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            messageInfo.setCustomJson(payload);
            ChatMessageSender.sendGroupMessage(messageInfo, liveInfo.getGroupId(), null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends the payload through sendCustomMessageNoCallback, so the send has no callback. The
     * sender code is taken from AccountManager rather than XMParams.
     */
    public static void sendCustomIntMessage(String groupId, int msgLiveType, int customInt, String roomId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customInt", customInt);
            jsonObject.put(MSG_TYPE, 8);
            jsonObject.put(CUSTOM_LIVE_TYPE, msgLiveType);
            jsonObject.put("roomId", roomId);
            jsonObject.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            sendCustomMessageNoCallback(groupId, jsonObject);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The message is built locally and sent without a callback. The unread number is not set, and
     * nothing is returned to the caller.
     */
    public static void sendToAccMessage(String groupId, int msgLiveType, String accId, String roomId) {
        MessageInfo messageInfo = new MessageInfo();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(MSG_TYPE, 8);
            jsonObject.put(CUSTOM_LIVE_TYPE, msgLiveType);
            jsonObject.put("roomId", roomId);
            jsonObject.put("toAccId", accId);

            TIMMessage timMessage = new TIMMessage();
            TIMCustomElem customElem = new TIMCustomElem();
            String jsonString = jsonObject.toString();
            customElem.setData(jsonString.getBytes());
            timMessage.addElement(customElem);

            messageInfo.setSelf(true);
            messageInfo.setTimMessage(timMessage);
            messageInfo.setTimestamp(System.currentTimeMillis() / 1000);
            messageInfo.setSendTime(System.currentTimeMillis());
            messageInfo.setTimElem(customElem);
            messageInfo.setStatus(128);
            messageInfo.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            messageInfo.setCustomJson(jsonObject);
            ChatMessageSender.sendGroupMessage(messageInfo, groupId, null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Room and group come from ChatRoomState, not from the caller. orderKey is stored as
     * "chooseId" and chooseResult as "type". Sending happens inside buildCustomMessage, and its
     * return value is not used.
     */
    public static void sendMusicMessage(String accId, String songId, String orderKey, String songName, int chooseResult) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(MSG_TYPE, 8);
            jsonObject.put(CUSTOM_LIVE_TYPE, 62);
            jsonObject.put("roomId", ChatRoomState.getInstance().getRoomId2());
            jsonObject.put("accid", accId);
            jsonObject.put("songId", songId);
            jsonObject.put("chooseId", orderKey);
            jsonObject.put("musicName", songName);
            jsonObject.put("type", chooseResult);
            buildCustomMessage(ChatRoomState.getInstance().getGroupId2(), jsonObject);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The caller's callback is passed straight to sendGroupMessage. The unread number is not set
     * here. Exceptions while building or sending are printed, not rethrown.
     */
    public static void sendCustomMessage(String groupId, JSONObject jsonObject, TIMValueCallBack<TIMMessage> callback) {
        MessageInfo messageInfo = new MessageInfo();
        try {
            TIMMessage timMessage = new TIMMessage();
            TIMCustomElem customElem = new TIMCustomElem();
            String jsonString = jsonObject.toString();
            customElem.setData(jsonString.getBytes());
            timMessage.addElement(customElem);

            messageInfo.setSelf(true);
            messageInfo.setTimMessage(timMessage);
            messageInfo.setTimestamp(System.currentTimeMillis() / 1000);
            messageInfo.setSendTime(System.currentTimeMillis());
            messageInfo.setTimElem(customElem);
            messageInfo.setStatus(128);
            messageInfo.setSenderId(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            messageInfo.setCustomJson(jsonObject);
            ChatMessageSender.sendGroupMessage(messageInfo, groupId, callback);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 构建直播通知消息。
     *
     * @param liveInfo 直播间信息
     * @param message  通知内容
     * @return 构建的消息
     */
    public static MessageInfo buildLiveNoticeNoSelfData(LiveInfo liveInfo, String message) {
        // Same type-26 notice as buildLiveNotice, except msgSelfData is not set, so it keeps
        // whatever default LiveMessageParams has.
        LiveMessageParams params = new LiveMessageParams();
        params.setLiveMsgType(26);
        params.setGroupId(liveInfo.getGroupId());
        params.setData(message);
        params.setLiveId(liveInfo.getId());
        params.setRoomId(liveInfo.getRoomId());
        params.setAnchorAccId(liveInfo.getAccId());
        params.setReviewShumei(false);

        MessageInfo messageInfo = MessageConverter.buildLiveMessage(params);
        messageInfo.setUnreadNum(26);
        return messageInfo;
    }

    /**
     * 发送普通消息后执行回调。
     *
     * @param params   消息参数
     * @param callback 结果回调
     */
    public static void sendNormalMessageWithCallback(LiveMessageParams params, DataCallback<MessageInfo> callback) {
        // Unread number is fixed at 1. The caller's callback, which may be null as in
        // sendLiveNotice, is wrapped in GroupMessageCallback together with the message and the
        // params.
        MessageInfo messageInfo = MessageConverter.buildLiveMessage(params);
        messageInfo.setUnreadNum(1);
        ChatMessageSender.sendGroupMessage(messageInfo, params.getGroupId(),
            new GroupMessageCallback(callback, messageInfo, params));
    }

    /**
     * 发送消息，并在发送结果回调中处理上报。
     *
     * @param params             消息参数
     * @param senderAccount      发送者账号
     * @param timestamp          时间戳
     * @param customInt          自定义整型参数
     */
    public static void sendTrackedMessage(LiveMessageParams params, String senderAccount, long timestamp, int customInt) {
        MessageInfo messageInfo = MessageConverter.buildLiveMessage(params);
        // Unread number is fixed at 37. LiveMessageSendCallback receives the same four values that
        // reportMessageEvent takes.
        messageInfo.setUnreadNum(37);
        ChatMessageSender.sendGroupMessage(messageInfo, params.getGroupId(),
            new LiveMessageSendCallback(params, senderAccount, timestamp, customInt));
    }

    /**
     * Delegates to sendCustomMessage with a null callback.
     */
    public static void sendCustomMessageNoCallback(String groupId, JSONObject jsonObject) {
        sendCustomMessage(groupId, jsonObject, null);
    }

    /**
     * 上报消息事件至服务端。
     *
     * @param params           消息参数
     * @param senderAccount    发送者账号
     * @param timestamp        时间戳
     * @param customInt        自定义整型参数
     */
    static void reportMessageEvent(LiveMessageParams params, String senderAccount,
                                   long timestamp, int customInt) {
        // Live type and role are read from ChatRoomState and mapped below to the textType and
        // operationType codes.
        String liveType = ChatRoomState.getInstance().getLiveType2();
        String identity = ChatRoomState.getInstance().getRole2();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("roomId", params.getRoomId());
        if (ChatRoomState.getInstance().getLiveInfo() != null) {
            // roomName is sent only when ChatRoomState holds a live info object. Appending ""
            // turns the title into a string.
            paramsMap.put("roomName", ChatRoomState.getInstance().getLiveInfo().getTitle() + "");
        }
        paramsMap.put("liveId", ChatRoomState.getInstance().getLiveId());
        paramsMap.put("operatorAccount", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        paramsMap.put("operatorNickname", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        paramsMap.put("operatorAccid", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        paramsMap.put("senderAccount", senderAccount);
        paramsMap.put("senderNickname", params.getFromNickName());
        paramsMap.put("senderAccid", params.getFromAccId());
        paramsMap.put("content", params.getData());
        // customInt 1 maps to msgType "1" and 6 maps to "4". Any other value leaves msgType out of
        // the request.
        if (customInt == 1) {
            paramsMap.put(MSG_TYPE, "1");
        } else if (customInt == 6) {
            paramsMap.put(MSG_TYPE, "4");
        }
        paramsMap.put("mTime", timestamp + "");
        // Live type maps to textType: "1"→"4", "2"→"5", "3"→"6", "5"→"7" and "4"→"8". Any other
        // value omits textType.
        if (liveType.equals("1")) {
            paramsMap.put("textType", "4");
        } else if (liveType.equals("2")) {
            paramsMap.put("textType", "5");
        } else if (liveType.equals("3")) {
            paramsMap.put("textType", "6");
        } else if (liveType.equals("5")) {
            paramsMap.put("textType", "7");
        } else if (liveType.equals("4")) {
            paramsMap.put("textType", "8");
        }
        // Role maps to operationType: "2"→"3", "5"→"1" and "3"→"2". Any other role omits
        // operationType.
        if (TextUtils.equals("2", identity)) {
            paramsMap.put("operationType", "3");
        } else if (TextUtils.equals("5", identity)) {
            paramsMap.put("operationType", "1");
        } else if (TextUtils.equals("3", identity)) {
            paramsMap.put("operationType", "2");
        }
        // operationSource is always "2". The form is posted as JSON to checkTextApi with
        // NoopStringCallback, and the response is not passed back to the caller.
        paramsMap.put("operationSource", "2");
        HttpClient.postJsonRequest(UrlConfig.checkTextApi, paramsMap, new NoopStringCallback());
    }

    public static void sendLiveNotice(LiveInfo liveInfo, String message) {
        LiveMessageParams params = new LiveMessageParams();
        params.setLiveMsgType(26);
        params.setGroupId(liveInfo.getGroupId());
        params.setData(message);
        params.setLiveId(liveInfo.getId());
        params.setRoomId(liveInfo.getRoomId());
        params.setAnchorAccId(liveInfo.getAccId());
        params.setReviewShumei(false);
        MessageConverter.buildLiveMessage(params).setUnreadNum(26);
        // Sends through sendNormalMessageWithCallback with a null callback. That method builds its
        // own message from the same params, sets its unread number to 1 and sends it to the live
        // room's group.
        sendNormalMessageWithCallback(params, null);
    }
}
