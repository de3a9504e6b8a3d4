/*
 * Helpers used around a video call: scheduling a delayed follow-up task, requesting camera or
 * audio permissions, and showing the call-choice or rationale dialogs. Each dialog or request path
 * first checks that the activity is alive. The permission paths report a dead activity through
 * onActivityDestroy. The follow-up task is posted on one shared main-looper handler.
 */
package com.pelraria.videochat.call2;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelraria.app.permission.PermissionManager;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.common.view.widget.dialog.ChatSelectDialog;
import com.pelraria.common.view.widget.dialog.MessageDialog;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.videochat.callback.ChatPageListener;

public class VideoChatHelper {
    /**
     * The audio set covers storage and microphone; the camera set adds the camera.
     */
    public static String[] audioPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    public static String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Shared across calls; scheduleCallTimeout clears everything pending on it before posting.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void scheduleCallTimeout(Activity activity, VideoChatParam entry) {
                // The 4003 log is sent for every call, before the talk-time check.
                entry.setLogCode("4003");
        VideoCallLogger.reportCallEnd(entry);

        // Only talk times of 59 or more schedule the task; e.g. 58 returns after logging, while 59
        // posts it.
        if (entry.getTalktime() < 59) {
            return;
        }

        // Clearing all callbacks drops any earlier task so only one stays pending. Twenty seconds
        // later it runs ChatRouteTask with this activity and entry.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new ChatRouteTask(activity, entry), 20 * 1000L);
    }

    public static void requestCallPermissions(Activity activity, String callType, ChatPageListener callback) {
        if (ActivityUtils.isActivityGone(activity)) {
            if (callback != null) {
                callback.onActivityDestroy();
            }

            return;
        }

        // Call type "1" requests the camera set; any other value requests the audio set.
        String[] permissions = "1".equals(callType) ? cameraPermissions : audioPermissions;

        PermissionManager.getInstance().requestPermissions(activity, permissions, new PermissionCallback(callback, activity));
    }

    /**
     * Unlike the permission paths, a dead activity here returns without notifying anyone.
     */
    public static void showNoNetOrCallDialog(BaseActivity activity, String accid, String nickname) {
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }

        // Without a network, only a message is shown and no call choice is offered.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setMessage(activity.getString(com.xyz.qingtian.R.string.chat_no_net));
            dialog.show();

            return;
        }

        ChatSelectDialog dialog = new ChatSelectDialog(activity, nickname, new CallOptionListener(accid, nickname, activity));

        dialog.show();
    }

    /**
     * Shows an action sheet with cancel and go-to-settings buttons. DialogResultCallback receives
     * the choice along with the same callback and activity.
     */
    static void showPermissionRationale(Activity activity, ChatPageListener callback) {
        if (ActivityUtils.isActivityGone(activity)) {
            if (callback != null) {
                callback.onActivityDestroy();
            }

            return;
        }

        DialogFactory.showActionSheetWithButtons(activity, activity.getString(com.xyz.qingtian.R.string.video_chat_permission),
                activity.getString(com.xyz.qingtian.R.string.cancel),
                activity.getString(com.xyz.qingtian.R.string.video_chat_go_setting),
                "dialog_from_video_chat",
                new DialogResultCallback(callback, activity)).show();
    }
}
