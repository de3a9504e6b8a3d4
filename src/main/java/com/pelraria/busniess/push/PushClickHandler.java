/*
 * Singleton that routes a tapped push notification whose data comes as a Bundle. It reports the
 * click as hot or cold, then either switches the running app to its message tab or, when the main
 * activity is not in the stack, starts the app's launcher activity with the bundle attached under
 * "push_data".
 */
package com.pelraria.busniess.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.activity.LivePushActivity;
import com.pelraria.busniess.videochat.ui.activity.AudioChatActivity;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.domain.ActivityStack;
import com.pelraria.core.report.EventReporter;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.cloud.upload.WakeUpRouter;

public class PushClickHandler {

    private static PushClickHandler instance;

    private PushClickHandler() {
    }

    public static synchronized PushClickHandler getInstance() {
        if (instance == null) {
            instance = new PushClickHandler();
        }
        return instance;
    }

    public void route(Context context, Bundle bundle) {
        String type = WakeUpRouter.isMainActivityInStack() ? "hot" : "cold";
        EventReporter.report("clk", type);
        if (WakeUpRouter.isMainActivityInStack()) {
            // 首页显示中
            if (ActivityStack.containsName(SingleChatActivity.class.getCanonicalName()) || ActivityStack.containsName(VideoChatActivity.class.getCanonicalName()) || ActivityStack.containsName(AudioChatActivity.class.getCanonicalName()) || ActivityStack.containsName(LivePlayActivity.class.getCanonicalName()) || ActivityStack.containsName(LivePushActivity.class.getCanonicalName())) {
                // Any open chat or live screen leaves the tap without navigation, so the current
                // screen is not interrupted.
                return;
            }
            AppNavigator.openMsgTab(context);
        } else {
            // The launcher intent comes from the package manager; FLAG_ACTIVITY_NEW_TASK is added
            // because starting an activity from a context that is not an Activity requires it.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.putExtra("push_data", bundle);
            context.startActivity(launchIntent);
        }
    }
}
