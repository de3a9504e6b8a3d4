/*
 * Chat page listener that acts only in onShow, where it opens the beauty settings screen from the
 * settings activity's currentActivity; hide, destroy and cancel events do nothing.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.videochat.callback.ChatPageListener;
import com.pelraria.common.drawable.ActivityNavigator;

/**
 * 功能：进入美颜设置页的回调
 */
class SettingBeautyDialogListener implements ChatPageListener {

    final SettingActivity activity;

    SettingBeautyDialogListener(SettingActivity roof) {
        activity = roof;
    }

    @Override
    public void onShow() {
        ActivityNavigator.open(activity.currentActivity, SettingBeautyActivity.class);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onCancel() {

    }
}
