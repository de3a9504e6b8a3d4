/*
 * Sends the end-of-call chat record once a video call is over, choosing a result code from the
 * call's flags. Unanswered and busy outcomes go out directly through sendCallEndMessage. Every
 * other outcome builds a JSON payload with buildCallEndJson and posts it as an invite record
 * between caller and receiver. Branch order matters: the no-reaction flag is checked before busy,
 * and the connected flag before the local hang-up flag.
 */
package com.pelraria.videochat.call2;

import android.text.TextUtils;

import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.chat.message.ChatMessageSender;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.toast.UserErrorToaster;

public class CallEndHandler {

    public static void endCall(VideoChatParam entry) {
                boolean needSelfHandUp = entry.isNeedSelfHandUp();
        boolean isCaller = "video_chat_caller".equals(entry.getCallUserType());
        boolean connect = entry.isConnect();

        // A zero real time falls back to the talk time, so the connected summary uses talktime
        // when no real time was recorded; e.g. realTime 0 and talktime 45 sends 45.
        if (entry.getRealTime() == 0) {
            entry.setRealTime(entry.getTalktime());
        }

        // These two outcomes send the message directly with code 2 or 4 and a zero duration, and
        // skip the invite record posted at the end.
        if (entry.isReceiveNoReaction()) {
            ChatMessageSender.sendCallEndMessage(entry.getCallerInViteCode(),
                    entry.getReceiverInViteCode(), entry.getChannelId(),
                    2, 0, entry.getCallType());
        } else if (entry.isOtherBusy()) {
            ChatMessageSender.sendCallEndMessage(entry.getCallerInViteCode(),
                    entry.getReceiverInViteCode(), entry.getChannelId(),
                    4, 0, entry.getCallType());
        } else {
            String endJson;
            String senderAccid;

            if (connect) {

                String payerAccount = entry.getCallerInViteCode();

                // The payer defaults to the caller and switches to the receiver only when the
                // precheck set the receiver-pays flag.
                if (entry.isPayByReceiver()) {
                    payerAccount = entry.getReceiverInViteCode();
                }

                // Code 5 is used when this side is the caller, 6 when it is the receiver.
                int callType = 5;

                if (!isCaller) {
                    callType = 6;
                }


                senderAccid = isCaller ? entry.getCallerInViteCode() : entry.getReceiverInViteCode();

                // Empty coin and integral values become "0" before formatting, so the summary
                // strings never show a blank amount.
                String lessCoin = TextUtils.isEmpty(entry.getLessCoin()) ? "0" : entry.getLessCoin();

                String addIntegral = !TextUtils.isEmpty(entry.getAddIntegral()) ? entry.getAddIntegral() : "0";


                endJson = ChatMessageSender.buildCallEndJson(senderAccid, entry.getChannelId(), callType, entry.getRealTime(),
                        ResourceUtils.getFormattedString(com.xyz.qingtian.R.string.video_consumption_coins, new Object[]{lessCoin}),
                        ResourceUtils.getFormattedString(com.xyz.qingtian.R.string.video_income_integral, new Object[]{addIntegral}),
                        payerAccount, entry.getCallType());

            } else if (needSelfHandUp) {
                                // Not connected but hung up locally: the caller sends code 3 and
                                // the receiver code 1, each from its own account.
                                int code = 3;

                if (!isCaller) {
                    code = 1;
                }

                senderAccid = isCaller ? entry.getCallerInViteCode() : entry.getReceiverInViteCode();
                endJson = ChatMessageSender.buildCallEndJson(senderAccid, entry.getChannelId(), code, entry.getCallType());
            } else if (isCaller) {
                // Remote side ended before connecting: the caller sees a cancel toast and sends
                // code 1 from the caller account, while the receiver sees a refused toast and
                // sends code 3 from the receiver account, the reverse of the local hang-up codes.
                UserErrorToaster.showErrorToast(com.xyz.qingtian.R.string.video_chat_video_cancel);
                endJson = ChatMessageSender.buildCallEndJson(entry.getCallerInViteCode(),
                        entry.getChannelId(), 1, entry.getCallType());
            } else {
                UserErrorToaster.showErrorToast(com.xyz.qingtian.R.string.video_chat_refused);
                endJson = ChatMessageSender.buildCallEndJson(entry.getReceiverInViteCode(),
                        entry.getChannelId(), 3, entry.getCallType());
            }

            // Every branch of this else assigns endJson, so the record is posted once for each of
            // these outcomes.
            ChatMessageSender.postInviteRecord(entry.getCallerInViteCode(),
                    entry.getReceiverInViteCode(), endJson, entry.getChannelId());
        }
    }
}
