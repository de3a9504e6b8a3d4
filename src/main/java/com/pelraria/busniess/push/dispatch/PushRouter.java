/*
 * Turns a push JSON payload into navigation and analytics. dispatchPushData handles a tapped push:
 * it optionally reports the click. Then, when the main activity is already in the stack, it opens
 * the target screen for push_type 1 to 4. Otherwise it relaunches the app through its launcher
 * intent with the raw payload in a nested bundle. showPushNotification handles an arriving push:
 * it posts a notification carrying the same JSON and reports receipt with a hot or cold state.
 * Both methods log and swallow any exception.
 */
package com.pelraria.busniess.push.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.push.PushNotificationManager;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.cloud.upload.WakeUpRouter;
import com.pelraria.app.AppGlobals;
import com.pelraria.core.report.EventReporter;
import com.pelraria.common.util.PrivacyGate;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.common.drawable.StringUtils;
import com.xiaomi.R;

import org.json.JSONObject;

public class PushRouter {
    /**
     * optString returns an empty string, not null, for any missing key, so the push_type
     * comparisons and the navigator calls receive "" for absent fields.
     */
    public static void dispatchPushData(Context context, String pushData, boolean needReport) {
        try {
            JSONObject json = new JSONObject(pushData);
            String url = json.optString("url");
            String pushType = json.optString("push_type");
            String liveId = json.optString("liveId");
            String cover = json.optString("cover");
            String pushId = json.optString("pushId");
            String taskId = json.optString("taskId");
            String messageId = json.optString("messageId");
            String actionId = json.optString("actionId");
            String invitecode = json.optString("invitecode");
            String nickname = json.optString("nickname");

            if (needReport) {
                // "hot" means the main activity was already in the stack when the push was tapped,
                // "cold" means it was not.
                String state = WakeUpRouter.isMainActivityInStack() ? "hot" : "cold";
                EventReporter.report(pushId, "clk", state);

                // A feedback failure is swallowed silently so it cannot stop the routing below.
                try {
                    PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, StringUtils.toInt(actionId));
                } catch (Exception e) {
                }
            }

            // Reporting happens before this check, so a click is still counted while the gate
            // blocks navigation.
            if (PrivacyGate.enforcedUpdateShowing) {
                return;
            }

            // Example: push_type "2" with the main activity present opens the live room for liveId
            // and cover and returns. With it absent, or with any other push_type such as "5" or
            // "", control falls through to the relaunch below.
            if ("1".equals(pushType)) {
                if (WakeUpRouter.isMainActivityInStack()) {
                    AppNavigator.openH5Url(context, url);
                    return;
                }
            } else if ("2".equals(pushType)) {
                if (WakeUpRouter.isMainActivityInStack()) {
                    LiveRoomLauncher.openLiveRoom(context, liveId, cover, 8, "1");
                    return;
                }
            } else if ("3".equals(pushType)) {
                if (WakeUpRouter.isMainActivityInStack()) {
                    AppNavigator.openMsgTab(context);
                    return;
                }
            } else if ("4".equals(pushType)) {
                if (WakeUpRouter.isMainActivityInStack()) {
                    ChatLauncher.openVisitorGroupChat(context, invitecode, nickname);
                    return;
                }
            }

            // App not in the foreground: relaunch it and hand the payload over
            Bundle bundle = new Bundle();
            // The launcher activity receives a "push_data" bundle whose "push_getui_data" string
            // is the unmodified pushData JSON.
            bundle.putString("push_getui_data", pushData);
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Required because context may not be an Activity. A null
            // launch intent throws here and is caught below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("push_data", bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title falls back to the app name when it is missing or empty. The content may be empty,
     * since optString returns "" for a missing key.
     */
    public static void showPushNotification(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData);
            String title = json.optString("title");
            String pushId = json.optString("pushId");

            if (TextUtils.isEmpty(title)) {
                title = ResourceUtils.getResourceString(R.string.app_name);
            }

            String content = json.optString("content");
            PushNotificationManager.getInstance().notifyGetui(AppGlobals.getContext(), content, title, jsonData);
            // Receipt is reported only after the notification call returns. If notifyGetui throws,
            // the catch skips the report.
            String status = WakeUpRouter.isMainActivityInStack() ? "hot" : "cold";
            EventReporter.report(pushId, "recv", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
