/*
 * Click listener for the folder window's outside area. It reports the click to the tracking hook,
 * then tells the scan callback that browsing is complete, if one was given.
 */
package com.pelraria.common.imagepicker.view.widget;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.media.callback.ScanCallback;

/**
 * FolderWindowDismissListener.java
 * 文件夹浏览dismiss 监听器
 */
class FolderWindowDismissListener implements View.OnClickListener {
    final ImageFolderWindow window;
    final ScanCallback listener;

    FolderWindowDismissListener(ImageFolderWindow window, ScanCallback listener) {
        this.window = window;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (listener != null) {
            listener.onComplete();
        }
    }
}
