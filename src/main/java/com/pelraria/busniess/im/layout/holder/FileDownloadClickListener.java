/*
 * Handles a tap that downloads an IM file element to a local path. It shows the progress bar and a
 * downloading label first. FileDownloadCallback then reads this listener's fields to finish the UI
 * update.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.tencent.imsdk.TIMFileElem;
import com.xyz.qingtian.R;

class FileDownloadClickListener implements View.OnClickListener {
    final TIMFileElem fileElem;
    /**
     * Local destination path; on success FileDownloadCallback stores it as the message's file url.
     */
    final String path;
    final CustomMessageFileHolder holder;
    final MessageInfo message;

    FileDownloadClickListener(CustomMessageFileHolder holder, MessageInfo message, TIMFileElem fileElem, String fileUrl) {
        this.holder = holder;
        this.message = message;
        this.fileElem = fileElem;
        this.path = fileUrl;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Set before the download call; FileDownloadCallback replaces it with 6 on success.
        message.setRetryCount(4);
        holder.sendingProgress.setVisibility(View.VISIBLE);
        holder.fileStatusTv.setText(R.string.downloading);
        fileElem.getToFile(path, new FileDownloadCallback(this));
    }
}
