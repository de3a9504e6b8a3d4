/*
 * Handles the permission result for starting a live push from the live base pager. On grant, it
 * also checks that the camera is usable before launching the push screen, passing the pager's
 * status as INTENT_FROM. A denied permission or an unusable camera shows the pager's denial
 * dialog.
 */
package com.pelraria.busniess.main.view.pager;

import android.content.Intent;

import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.busniess.live.activity.LivePushActivity;
import com.pelraria.videochat.call2.VideoChatUtils;

class LivePushCallback implements PermissionCallback {

    /**
     * 绑定的外部视图/容器。
     */
    final LiveCommonBasePager pager;

    LivePushCallback(LiveCommonBasePager liveCommonBasePager) {
        this.pager = liveCommonBasePager;
    }

    @Override
    public void onGranted() {
        if (VideoChatUtils.isCameraUsable()) {
            Intent intent = new Intent(this.pager.activity, LivePushActivity.class);
            intent.putExtra("INTENT_FROM", this.pager.status);
            this.pager.activity.startActivity(intent);
            return;
        }
        this.pager.showPermissionDeniedDialog();
    }

    @Override
    public void onDenied() {
        this.pager.showPermissionDeniedDialog();
    }
}
