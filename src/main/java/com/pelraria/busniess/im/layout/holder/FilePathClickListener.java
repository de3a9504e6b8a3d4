/*
 * Click listener for a file message that reports the click to TrackMethodHook and then shows the
 * stored path, prefixed with a label, as an error toast.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;

class FilePathClickListener implements View.OnClickListener {
    final CustomMessageFileHolder holder;
    final String path;

    FilePathClickListener(CustomMessageFileHolder h, String p) {
        holder = h;
        path = p;
    }

    @Override
    public void onClick(View v) {
        // The tracking hook runs before the toast on every click.
        TrackMethodHook.onClick(v);
        UserErrorToaster.showErrorMessage("文件路径:" + path);
    }
}
