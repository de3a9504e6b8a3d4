/*
 * Click listener that reports the click to TrackMethodHook, then toasts the file path read through
 * fileHolder.parent.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;

class FileWrapperClickListener implements View.OnClickListener {
    final FileDownloadCallback fileHolder;

    FileWrapperClickListener(FileDownloadCallback holder) {
        fileHolder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The path is read at click time, so the toast shows whatever path the parent holds when
        // tapped.
        UserErrorToaster.showErrorMessage("文件路径:" + fileHolder.parent.path);
    }
}
