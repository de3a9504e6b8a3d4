/*
 * Finishes the video verification screen when the title bar's left button is tapped.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * 功能：视频认证返回按钮点击回调
 */
class VideoAuthBackListener implements TitleBar.OnLeftBtnClickListener {

    final VideoAuthActivity activity;

    VideoAuthBackListener(VideoAuthActivity android) {
        activity = android;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
