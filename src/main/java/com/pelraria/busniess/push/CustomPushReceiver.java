/*
 * Broadcast receiver that handles taps on notifications built by PushNotificationManager, telling
 * the two kinds apart by intent action. For "key_st_push" (chat notifications) it reports a click,
 * then drops the tap if a forced update is showing, a video or audio chat is open, or the user is
 * logged out; otherwise it opens a live room or a single chat. For "key_push_getui" it hands the
 * stored payload string to PushRouter.
 */
package com.pelraria.busniess.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.push.dispatch.PushRouter;
import com.pelraria.busniess.videochat.ui.activity.AudioChatActivity;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.ActivityStack;
import com.pelraria.core.report.EventReporter;
import com.pelraria.common.util.PrivacyGate;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.cloud.upload.WakeUpRouter;

public class CustomPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            String action = intent.getAction();
            if ("key_st_push".equals(action)) {
                // The click is reported before any guard below, so taps that are then dropped are
                // still counted; "hot" means the main activity is already in the stack.
                String type = WakeUpRouter.isMainActivityInStack() ? "hot" : "cold";
                EventReporter.report("clk", type);
                if (PrivacyGate.enforcedUpdateShowing) {
                    return;
                }
                if (ActivityStack.containsName(VideoChatActivity.class.getCanonicalName()) || ActivityStack.containsName(AudioChatActivity.class.getCanonicalName()))
                    return;
                if (!XMParams.isLoggedIn()) {
                    return;
                }
                // chatUid and nickName are the extras put in by buildChatIntent.
                String chatUid = intent.getStringExtra("chatUid");
                if ("8".equals(chatUid)) { // 系统通知直播
                    // Skipped when LivePlayActivity is already open, so a second live screen is
                    // not started on top of it.
                    if (ActivityStack.containsName(LivePlayActivity.class.getCanonicalName()))
                        return;
                    LiveRoomLauncher.launch(context);
                } else {
                    ChatLauncher.openSingleChat(context, chatUid, "", intent.getStringExtra("nickName"));
                }
            } else if ("key_push_getui".equals(action)) {
                PushRouter.dispatchPushData(context, intent.getStringExtra("key_push_data"), true);
            }
        }
    }
}
