/*
 * Runnable that opens the charge dialog for the current call, but only while the activity is still
 * alive. It picks a strategy id from the call's origin and type, and targets the other party's
 * accid.
 */
package com.pelraria.videochat.call2;

import android.app.Activity;

import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.pelraria.common.util.ActivityUtils;

final class ChatRouteTask implements Runnable {
    final Activity activity;
    final VideoChatParam param;

    ChatRouteTask(Activity activity, VideoChatParam param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void run() {
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        // Any exception is printed and swallowed, so the posted task never throws.
        try {
            String strategyId;
            // Two tests give four ids. fromType "normal" with callType "1" gives 10032, and
            // "normal" with any other type gives 10042. Any other fromType gives 10062 with
            // callType "1" and 10102 otherwise.
            if ("normal".equals(param.getFromType())) {
                if ("1".equals(param.getCallType())) {
                    strategyId = "10032";
                } else {
                    strategyId = "10042";
                }
            } else if ("1".equals(param.getCallType())) {
                strategyId = "10062";
            } else {
                strategyId = "10102";
            }
            String targetAccid;
            // The target is always the other side: a caller targets the receiver's accid, and any
            // other user type targets the caller's.
            if ("video_chat_caller".equals(param.getCallUserType())) {
                targetAccid = param.getReceiverAccid();
            } else {
                targetAccid = param.getCallerAccid();
            }
            ChargeDialogLauncher.show(activity, strategyId, targetAccid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
