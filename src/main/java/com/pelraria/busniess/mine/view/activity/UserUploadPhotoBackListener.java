/*
 * Finishes the photo upload screen when the title bar's left button is tapped.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * 功能：上传照片页面返回监听器
 */
class UserUploadPhotoBackListener implements TitleBar.OnLeftBtnClickListener{

    final UserUploadPhotoActivity activity;

    UserUploadPhotoBackListener(UserUploadPhotoActivity roof) {
        activity = roof;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
