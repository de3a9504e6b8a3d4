/*
 * Handles a tap on a video message. The holder's loaded flag blocks repeat taps while a video is
 * being prepared. If the file already exists at videoPath, it refreshes the item, opens the video
 * and posts ResetLoadingRunnable to clear the flag after 200 ms; otherwise it hands the download
 * to the holder's fetchVideo.
 */
package com.pelraria.busniess.im.layout.holder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.tencent.imsdk.TIMVideo;

import java.io.File;

class ImageVideoClickListener implements View.OnClickListener {
    final CustomMessageImageHolder holder;
    final MessageInfo message;
    final TIMVideo video;
    final String videoPath;
    final int videoPosition;

    ImageVideoClickListener(CustomMessageImageHolder customMessageImageHolder, String videoPath, int videoPosition, MessageInfo messageInfo, TIMVideo tIMVideo) {
        this.holder = customMessageImageHolder;
        this.videoPath = videoPath;
        this.videoPosition = videoPosition;
        this.message = messageInfo;
        this.video = tIMVideo;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (this.holder.loaded) {
            return;
        }
        this.holder.sendingProgress.setVisibility(View.VISIBLE);
        // The flag is set before the file check, so a second tap during a download returns at the
        // check above.
        this.holder.loaded = true;
        if (new File(this.videoPath).exists()) {
            this.holder.adapter.notifyItemChanged(this.videoPosition);
            this.holder.loaded = false;
            this.holder.openVideo(this.message);
            // The delayed reset runs on the main looper and clears loaded again, 200 ms after the
            // video opens.
            new Handler(Looper.getMainLooper()).postDelayed(new ResetLoadingRunnable(this), 200L);
            return;
        }
        // This path leaves loaded true and the progress visible; this listener does not clear
        // them.
        this.holder.fetchVideo(this.video, this.videoPath, this.message, true, this.videoPosition);
    }
}
