/*
 * Receives the result of a file download that FileDownloadClickListener starts, and updates that
 * listener's holder and message. On failure it shows an error toast, resets the status text and
 * hides the progress. On success it records the local path as the file url, marks the file
 * downloaded, hides the progress and replaces the content click handler.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.pelraria.toast.UserErrorToaster;
import com.tencent.imsdk.TIMCallBack;
import com.xyz.qingtian.R;

class FileDownloadCallback implements TIMCallBack {
    final FileDownloadClickListener parent;

    FileDownloadCallback(FileDownloadClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onError(int i, String s) {
        UserErrorToaster.showErrorMessage("getToFile fail:" + i + "=" + s);
        parent.holder.fileStatusTv.setText(R.string.un_download);
        parent.holder.sendingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        parent.message.setFileUrl(parent.path);
        parent.holder.fileStatusTv.setText(R.string.downloaded);
        // Overwrites the 4 that was written when the download began; the error path leaves that 4
        // in place.
        parent.message.setRetryCount(6);
        parent.holder.sendingProgress.setVisibility(View.GONE);
        // After this a tap goes to FileWrapperClickListener rather than starting the download
        // again.
        parent.holder.contentLayout.setOnClickListener(new FileWrapperClickListener(this));
    }
}
