/*
 * Hides the preview activity's cover view when the preview player reports that the first video
 * frame has started rendering.
 */
package com.pelraria.busniess.community.video.activity;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Listens to info events from the preview player.
 */
class PreviewInfoListener implements IMediaPlayer.OnInfoListener {

    private final VideoPreviewActivity activity;

    PreviewInfoListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            // Only this event is acted on. All others fall through, and every call returns false.
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                activity.coverView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return false;
    }
}
