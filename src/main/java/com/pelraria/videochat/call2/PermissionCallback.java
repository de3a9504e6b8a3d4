/*
 * Decides what follows a permission result for the chat page. A grant shows the page only when
 * VideoChatUtils reports the camera usable. A grant with an unusable camera and any denial both
 * lead to the permission rationale shown by VideoChatHelper.
 */
package com.pelraria.videochat.call2;

import android.app.Activity;

import com.pelraria.videochat.callback.ChatPageListener;

final class PermissionCallback implements com.pelraria.app.permission.PermissionCallback {
    final ChatPageListener listener;
    final Activity activity;

    PermissionCallback(ChatPageListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        if (VideoChatUtils.isCameraUsable()) {
            if (listener != null) {
                listener.onShow();
            }
        } else {
            VideoChatHelper.showPermissionRationale(activity, listener);
        }
    }

    @Override
    public void onDenied() {
        VideoChatHelper.showPermissionRationale(activity, listener);
    }
}
