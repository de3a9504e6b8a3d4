/*
 * Reacts to player info events on the playback screen. It starts or cancels the activity's
 * delayed-play work around buffering, and hides the cover and loading views once the first video
 * frame renders.
 */
package com.pelraria.busniess.community.video.activity;

import android.view.View;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.util.ResourceUtils2;
import com.xyz.qingtian.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Listens to info events from the video player.
 */
class PlayVideoInfoListener implements IMediaPlayer.OnInfoListener {

    private final PlayVideoActivity activity;

    PlayVideoInfoListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            // Buffering start and rendering start both call postDelayedPlay. Only buffering end
            // calls removeDelayedPlay.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                activity.postDelayedPlay();
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                activity.postDelayedPlay();
                activity.coverView.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                // After the loading view is hidden, a transparent 1px drawable is loaded into it,
                // replacing whatever image it held.
                ImageLoader.loadImageDefault(activity.loadingView, ResourceUtils2.getResourceUrl(R.drawable.trans_1px));

                activity.dscView.setVideoPlaying(true);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                activity.removeDelayedPlay();
                break;
            default:
                break;
        }

        // Returns false for every event, including the ones handled above.
        return false;
    }

}
