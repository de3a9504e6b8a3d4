/*
 * Whatever result the player reports, posts a VoiceIconUpdater to the play icon view so that the
 * icon change runs on that view's UI thread.
 */
package com.pelraria.busniess.im.layout.holder;

import com.pelraria.busniess.im.video.VideoPlayerManager;

class VideoLoadCallback implements VideoPlayerManager.VideoCallback {
    final AudioMessageClickListener clickListener;

    VideoLoadCallback(AudioMessageClickListener audioMessageClickListener) {
        this.clickListener = audioMessageClickListener;
    }

    @Override
    public void onResult(Boolean bool) {
        this.clickListener.holder.playIcon.post(new VoiceIconUpdater(this));
    }
}
