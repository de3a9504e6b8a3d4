/*
 * Receives the result of a video download for a message row. On failure it shows a toast, sets the
 * retry count to 6, swaps the spinner for the status icon, refreshes the row and clears the
 * holder's loaded flag. On success it refreshes the row, opens the video if requested and clears
 * loaded 200 ms later.
 */
package com.pelraria.busniess.im.layout.holder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.tencent.imsdk.TIMCallBack;

class VideoDownloadCallback implements TIMCallBack {
    /**
     * Package-visible so VideoDownloadResetTask can clear its loaded flag.
     */
    final CustomMessageImageHolder holder;
    private final MessageInfo message;
    private final int position;
    private final boolean autoOpen;

    VideoDownloadCallback(CustomMessageImageHolder holder, MessageInfo messageInfo, int position, boolean openVideo) {
        this.holder = holder;
        this.message = messageInfo;
        this.position = position;
        this.autoOpen = openVideo;
    }

    @Override
    public void onError(int code, String desc) {
        UserErrorToaster.showErrorMessage("下载视频失败:" + code + "=" + desc);
        message.setRetryCount(6);
        holder.sendingProgress.setVisibility(View.GONE);
        holder.messageStatusIcon.setVisibility(View.VISIBLE);
        // The row is refreshed so the adapter rebinds it with the changed status views.
        holder.adapter.notifyItemChanged(position);
        holder.loaded = false;
    }

    @Override
    public void onSuccess() {
        holder.adapter.notifyItemChanged(position);
        if (autoOpen) {
            holder.openVideo(message);
        }
        // loaded is cleared on the main thread 200 ms after success, not at once as on failure.
        new Handler(Looper.getMainLooper()).postDelayed(new VideoDownloadResetTask(this), 200);
    }
}
