/*
 * Finishes the beauty settings screen on click, after first reporting the click to TrackMethodHook
 * so tracking sees it before the activity closes.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/**
 * 功能：美颜设置页返回点击回调
 */
class SettingBeautyBackClickListener implements View.OnClickListener {

    final SettingBeautyActivity activity;

    SettingBeautyBackClickListener(SettingBeautyActivity roof) {
        activity = roof;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        activity.finish();
    }
}
