/*
 * Handles an incoming call invite that arrives as a long-connection signal. The chatInfo payload
 * is copied into a new VideoChatParam with the local user as receiver, and the receipt is
 * reported. If a video or audio chat page is already in the activity stack, the caller is answered
 * with a cancel record and nothing else happens. Otherwise the manager takes the call, and a chat
 * notification is raised unless the user is already chatting with the caller. The ring callbacks
 * do nothing.
 */
package com.pelraria.videochat.call;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.ActivityStack;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.push.PushNotificationManager;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.AudioChatActivity;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.chat.message.ChatMessageSender;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.videochat.call2.VideoCallLogger;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/** 信令：收到对方发来的通话邀请 */
class ChatReceiveListener implements CallSignalListener {
    final VideoChatManager controller;

    ChatReceiveListener(VideoChatManager manager) {
        this.controller = manager;
    }

    @Override
    public void onRingStart() {
    }

    @Override
    public void onRingEnd() {
    }

    /**
     * Only CHAT_RECEIVE_MSG with a chatInfo object is handled; every other signal is ignored. The
     * receiver fields come from the local account id and invite code.
     */
    @Override
    public void onSignalReceived(JSONObject jSONObject, String signal) {
        JSONObject optJSONObject;
        // The hashCode test is only a fast prefilter; equals decides. i is 0 only for
        // CHAT_RECEIVE_MSG, and -1 otherwise.
        int i = (signal.hashCode() != -920328834 || !signal.equals("CHAT_RECEIVE_MSG")) ? -1 : 0;
        String str3 = "1";
        // The block runs only when the signal matched, the payload is non-null and it has a
        // chatInfo object; optJSONObject returns null both for a missing key and for a value that
        // is not an object.
        if (!(i != 0 || jSONObject == null || (optJSONObject = jSONObject.optJSONObject("chatInfo")) == null)) {
            String optString = optJSONObject.optString("channelId");
            String optString2 = optJSONObject.optString("callType");
            String optString3 = optJSONObject.optString("callerInViteCode");
            String optString4 = optJSONObject.optString("nickName");
            String optString5 = optJSONObject.optString("fromNewType");
            String optString6 = optJSONObject.optString("sex");
            int optInt = optJSONObject.optInt("age");
            String optString7 = optJSONObject.optString("userIcon");
            String optString8 = optJSONObject.optString("price");
            boolean optBoolean = optJSONObject.optBoolean("payByReceiver", false);
            // When the payload omits call_engine_type, the engine type defaults to "1". The same
            // str3 value is also used below as the invite flag and as the notification type for
            // video calls.
            String optString9 = optJSONObject.optString("call_engine_type", str3);
            VideoChatParam videoChatParam = new VideoChatParam();
            videoChatParam.setCallType(optString2);
            // The local side is always the receiver here; isCaller in the controller compares
            // against the caller form of this string.
            videoChatParam.setCallUserType("video_chat_receiver");
            videoChatParam.setChannelId(optString);
            videoChatParam.setCallerAccid(optJSONObject.optString("callerAccid"));
            videoChatParam.setCallerInViteCode(optJSONObject.optString("callerInViteCode"));
            videoChatParam.setReceiverAccid(XMParams.getAccountId());
            videoChatParam.setReceiverInViteCode(XMParams.getInviteCode());
            videoChatParam.setLogCode("2001");
            videoChatParam.setFromType(optJSONObject.optString("fromType"));
            videoChatParam.setPayByReceiver(optBoolean);
            videoChatParam.setNewFromType(optString5);
            videoChatParam.setAge(optInt);
            videoChatParam.setSex(optString6);
            videoChatParam.setUserIcon(optString7);
            videoChatParam.setEverySecondLess(optString8);
            videoChatParam.setEngineType(optString9);
            // Invite is set to "1" only when the receiver pays. In
            // VideoChatCallController.getCallTypeCode, that value switches the type code to 6
            // (video) or 7 (audio).
            if (optBoolean) {
                videoChatParam.setInvite(str3);
            }
            // The receipt is reported with log code 2001 before the busy check, so it is logged
            // even when the invite is then refused.
            VideoCallLogger.reportCallEnd(videoChatParam);
            // Busy case: a VideoChatActivity or AudioChatActivity is already open. A cancel
            // message built from the local invite code, channel and call type is posted back to
            // the caller's invite code, and an audio_activity_exist event with code 16 is
            // reported.
            if (ActivityStack.containsName(VideoChatActivity.class.getCanonicalName()) || ActivityStack.containsName(AudioChatActivity.class.getCanonicalName())) {
                String buildCallCancelJson = ChatMessageSender.buildCallCancelJson(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(), optString, optString2);
                ChatMessageSender.postInviteRecord(optString3, AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(), buildCallCancelJson, optString);
                PageItem item = new PageItem();
                item.setCode(16);
                item.setName("audio_activity_exist");
                ReportSender.dispatchReport(item);
                return;
            }
            // The manager receives the call before the notification is built, so the notification
            // never blocks handling of the call.
            controller.receiveIncomingCall(videoChatParam);
            // Call type "2" is treated as audio, with notification type "2". Every other value,
            // including an empty one, takes the video branch with type "1".
            if ("2".equals(optString2)) {
                String formattedString = ResourceUtils.getFormattedString(R.string.im_str_invitation_audio, optString4);
                // No notification is raised while the user is in a chat with this caller.
                if (MessageSender.isNotInChatWith(optString3)) {
                    PushNotificationManager.getInstance().notifyChat(AppGlobals.getContext(), true, "2", false, formattedString, optString3, optString4);
                }
            } else {
                String formattedString2 = ResourceUtils.getFormattedString(R.string.im_str_invitation_video, optString4);
                if (MessageSender.isNotInChatWith(optString3)) {
                    PushNotificationManager.getInstance().notifyChat(AppGlobals.getContext(), true, str3, false, formattedString2, optString3, optString4);
                }
            }
        }
    }
}
