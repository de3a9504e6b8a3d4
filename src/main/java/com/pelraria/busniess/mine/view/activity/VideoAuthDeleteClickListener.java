/*
 * Sends the delete request for the uploaded verification video when the title bar's right button
 * is tapped, with no confirmation step; VideoAuthDeleteCallback handles the reply.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.biz.user.api.VideoAuthApi;
import com.pelraria.common.view.widget.TitleBar;

/**
 * 功能：删除已上传的视频按钮点击监听器
 */
class VideoAuthDeleteClickListener implements TitleBar.OnRightBtnClickListener {

    final VideoAuthActivity activity;

    VideoAuthDeleteClickListener(VideoAuthActivity android) {
        activity = android;
    }

    @Override
    public void onClick() {
        VideoAuthApi.deleteAuthVideo(new VideoAuthDeleteCallback(VideoAuthDeleteClickListener.this));
    }
}
