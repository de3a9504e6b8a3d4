/*
 * Runs the pre-call check for a video call and reports the outcome through OperationCallback.
 * submitCallRequest posts the call details and routes the response: codes 200 and 216 go to
 * notifyCallSuccess, 217 waits on a confirm dialog, and every other code goes to handleCallError.
 * handleCallError shows the matching UI, logs and reports the failure, then calls onFail.
 * requestRandomMatch reuses the same check endpoint and hands the parsed status straight to its
 * listener. The dialog helpers re-check that the activity is alive because they run from network
 * callbacks.
 */
package com.pelraria.videochat.call2;

import android.app.Activity;
import android.text.TextUtils;

import com.pelraria.app.UrlConfig;
import com.pelraria.videochat.dialog.ConfirmCallDialog;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.busniess.social.api.DashanHelper;
import com.pelraria.busniess.im.bean.IntimacyInfoBean;
import com.pelraria.busniess.im.dialog.IntimacyDialog;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.randommach.bean.RandomMatchStatus;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.channel.XMParams;
import com.pelraria.chat.message.RelationCache;
import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.im.callback2.IntimacyInfoCallback;
import com.pelraria.model.PageItem;
import com.pelraria.net.HttpClient;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.videochat.callback.OperationCallback;
import com.pelraria.videochat.callback.RandomMatchListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Pre-call HTTP check before a video call is initiated. Posts the caller/receiver,
 * call type, invite flag and channel ID to the precheck API and maps each business
 * error code to a UI branch: insufficient balance opens a charge dialog, code 204
 * shows the intimacy dialog, a block shows a toast, and an offline receiver with a
 * message gets a prompt to chat first. A successful check (or the receiver-pays
 * variant) delivers {@code onSuccess} to the caller.
 */
public class CallHelper {
    /**
     * The callback may be null and each outcome guards it. The entry is mutated along the way
     * (engine type, receiver-pays flag, invite flag, precheck error code), and later steps read
     * those values back from it.
     */
    public static void submitCallRequest(Activity activity, VideoChatParam entry, OperationCallback callback) {
        Map<String, String> params = new HashMap();
        // Any call type other than "1", including null, is sent as "2".
        String callType = "1".equals(entry.getCallType()) ? "1" : "2";
        params.put("calltype", callType);
        params.put("fromaccid", entry.getCallerAccid());
        params.put("toaccid", entry.getReceiverAccid());
        params.put("To_Account", entry.getReceiverInViteCode());

        // Normal calls send isMatch 1 with usertype 1 for the caller and 2 for the receiver.
        // Random calls send isMatch 2 with no usertype. Other from-types send neither field.
        if ("normal".equals(entry.getFromType())) {
            params.put("isMatch", "1");

            if ("video_chat_caller".equals(entry.getCallUserType())) {
                params.put("usertype", "1");
            } else {
                params.put("usertype", "2");
            }
        } else if ("random".equals(entry.getFromType())) {
            params.put("isMatch", "2");
        }

        params.put("channelId", entry.getChannelId());
        params.put("invite", entry.getInvite());

        HttpClient.postJsonRequest(UrlConfig.callPreCheckApi, params, new ResponseListener() {
            public void onSuccess(String response) {
                String accountBalance = "";
                // Status starts at 0, so unparseable JSON or a missing code reaches
                // handleCallError with 0. That falls to its generic branch and shows msg, or the
                // no-network toast when msg is empty.
                int status = 0;
                String msg = "";

                try {
                    JSONObject obj = new JSONObject(response);
                    status = obj.optInt("code");
                    msg = obj.optString("msg");
                    JSONObject data = obj.optJSONObject("data");

                    if (data != null) {
                        accountBalance = data.optString("balance");
                        // The engine type falls back to "1" when data lacks "sdk"; uploadCallLog
                        // later sends it as the sdk field.
                        entry.setEngineType(data.optString("sdk", "1"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (status != 200) {
                    // Code 216 sets the receiver-pays flag and, having no return, falls through to
                    // notifyCallSuccess just like 200.
                    if (status == 216) {
                        entry.setPayByReceiver(true);
                    } else if (status == 217) {
                        // For 217 the user must confirm before the call proceeds; if the activity
                        // is already gone, no dialog is shown and the call fails at once.
                        if (ActivityUtils.isActivityGone(activity)) {
                            if (callback != null) {
                                callback.onFail();
                            }

                            return;
                        }

                        final String finalBalance = accountBalance;
                        final int finalStatus = status;

                        (new ConfirmCallDialog(activity)).showWithListener(new ConfirmCallDialog.ConfirmListener() {
                            public void onSure() {
                                // Confirming clears the invite flag. A balance of "1" then lets
                                // the call go ahead, while any other value takes the 217 charge
                                // path in handleCallError with an empty message.
                                entry.setInvite("0");

                                if (TextUtils.equals(finalBalance, "1")) {
                                    notifyCallSuccess(callback, entry);
                                } else {
                                    handleCallError(callback, activity, finalStatus, "", entry);
                                }
                            }

                            // Dismissing the confirmation fails the call.
                            public void onCancel() {
                                if (callback != null) {
                                    callback.onFail();
                                }

                            }
                        });

                        // Returning here stops the success call at the end from running before the
                        // user answers the dialog.
                        return;
                    } else {
                        handleCallError(callback, activity, status, msg, entry);
                        return;
                    }
                }

                notifyCallSuccess(callback, entry);
            }
        });
    }

    /**
     * The activity is checked again when the intimacy info arrives, since it comes through a
     * callback and the screen may have closed by then.
     */
    private static void showIntimacyDialog(final Activity activity, final String accid, final String inviteCode) {
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }

        RelationCache.loadIntimacyInfo(inviteCode, new IntimacyInfoCallback() {
            public void onIntimacyInfo(IntimacyInfoBean info) {
                if (ActivityUtils.isActivityGone(activity)) {
                    return;
                }

                IntimacyDialog.showIntimacyDialog(activity, accid, inviteCode, info);
            }
        });
    }

    /**
     * Shows msg with a cancel button and a chat-up button; cancelling does nothing.
     */
    private static void showChatInviteDialog(final Activity activity, final String accid, final String inviteCode, String msg) {
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }

        DialogFactory.showThreeButtonDialog(activity, msg, activity.getString(com.xyz.qingtian.R.string.chat_cancel),
                activity.getString(com.xyz.qingtian.R.string.chat_chat_up),
                new DialogFactory.ThreeButtonCallback() {
                    public void onConfirm() {
                        // When showIfNeeded returns true, no greeting is sent.
                        if (BindPhoneDialog.showIfNeeded()) {
                            return;
                        }

                                                // The source value passed to sendDashan is 42 when
                                                // the host is UserDetailActivity and 43 otherwise.
                                                int from = activity instanceof UserDetailActivity ? 42 : 43;

                        DashanHelper.sendDashan(activity, XMParams.getAccountId(), inviteCode, accid, "", from, new DashanHelper.ResultListener() {
                            public void onFail() {
                            }

                            public void onSuccess() {
                            }
                        });
                    }

                    public void onCancel() {
                    }
                }).show();
    }

    /**
     * Posts only the call type and isMatch 2 to the precheck endpoint, then passes code, msg and
     * data.endTime to the listener in a RandomMatchStatus. On a parse error the listener still
     * receives the status, holding whatever fields were set before the failure.
     */
    public static void requestRandomMatch(String callType, final RandomMatchListener callback) {
        Map<String, String> params = new HashMap();
        params.put("calltype", callType);
        params.put("isMatch", "2");

        HttpClient.postJsonRequest(UrlConfig.callPreCheckApi, params, new ResponseListener() {
            public void onSuccess(String response) {
                RandomMatchStatus status = new RandomMatchStatus();

                try {
                    JSONObject obj = new JSONObject(response);
                    status.setStatus(obj.optInt("code"));
                    status.setText(obj.optString("msg"));
                    JSONObject data = obj.optJSONObject("data");

                    if (data != null) {
                        status.setTimestamp(data.optLong("endTime"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onMatched(status);
                }
            }
        });
    }

    /**
     * No charge dialog is opened once the activity is gone.
     */
    private static void showServiceDialog(Activity activity, String callType, String accid) {
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }

        ChargeDialogLauncher.show(activity, callType, accid);
    }

    /**
     * Each branch sets the UI reaction and a report label. Then, for every status, the code is
     * stored on the entry, a report is dispatched and onFail is called.
     */
    static void handleCallError(OperationCallback callback, Activity activity, int status, String msg, VideoChatParam entry) {
        // The report label defaults to the server message and is replaced by a fixed label in the
        // blocked, charge and silent offline cases.
        String reportMsg = msg;

        // Codes 201 and 217 go to the charge dialog in the else branch, using type 10030 for call
        // type "1" and 10040 otherwise, and log the call end with code 1102.
        if (status != 201 && status != 217) {
            // Code 202 shows an error toast and logs the call end with code 1103.
            if (status == 202) {
                UserErrorToaster.showErrorToast(com.xyz.qingtian.R.string.video_chat_error1);
                entry.setLogCode("1103");
                VideoCallLogger.reportCallEnd(entry);
                reportMsg = "被拉黑";
            } else if (status == 204) {
                showIntimacyDialog(activity, entry.getReceiverInViteCode(), entry.getReceiverAccid());
            } else if (status != 205 && status != 206) {
                if (!TextUtils.isEmpty(msg)) {
                    UserErrorToaster.showErrorMessage(msg);
                } else {
                    UserErrorToaster.showErrorToast(com.xyz.qingtian.R.string.chat_no_net);
                }
            } else if (!TextUtils.isEmpty(msg)) {
                // Codes 205 and 206 show the chat-first prompt only when the server sent a
                // message. Without one, nothing is shown and only the report label changes.
                showChatInviteDialog(activity, entry.getReceiverInViteCode(), entry.getReceiverAccid(), msg);
            } else {
                reportMsg = "不在线";
            }
        } else {
            String type = "1".equals(entry.getCallType()) ? "10030" : "10040";
            showServiceDialog(activity, type, entry.getReceiverAccid());
            entry.setLogCode("1102");
            VideoCallLogger.reportCallEnd(entry);
            reportMsg = "没钱";
        }

        entry.setPreCheckErrCode(status);
        // The report item carries code 16, the status as url, the label as image path, and the
        // channel id both as label and inside the JSON description.
        PageItem item = new PageItem();
        item.setCode(16);
        item.setUrl(String.valueOf(status));
        item.setImagePath(reportMsg);
        item.setLabel(entry.getChannelId());
        JSONObject exParams = new JSONObject();

        try {
            exParams.put("channelId", entry.getChannelId());
            item.setDescription(exParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ReportSender.dispatchReport(item);

        if (callback != null) {
            callback.onFail();
        }

    }

    /**
     * Only forwards onSuccess when a callback exists; the entry is not read.
     */
    static void notifyCallSuccess(OperationCallback callback, VideoChatParam entry) {
        if (callback != null) {
            callback.onSuccess();
        }

    }
}
