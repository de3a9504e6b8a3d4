/*
 * Shows an error toast when the player on the video playback screen reports an error. The message
 * depends on implErr and on whether NetworkUtils reports network type 0 for the activity's current
 * context.
 */
package com.pelraria.busniess.community.video.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.NetworkUtils;
import com.xyz.qingtian.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Listens to error events from the video player.
 */
class PlayVideoErrorListener implements IMediaPlayer.OnErrorListener {

    private final PlayVideoActivity activity;

    PlayVideoErrorListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int frameworkErr, int implErr) {
        // An implErr of 1 chooses between tx_not_network (type 0) and video_loading. Every other
        // code chooses between common_net_error (type 0) and video_play_failed.
        if (implErr == 1) {
            int cacheMessage = NetworkUtils.getNetworkType(activity.currentActivity) == 0 ? R.string.tx_not_network : R.string.video_loading;
            UserErrorToaster.showErrorToast(cacheMessage);
            return false;
        }
        int message = NetworkUtils.getNetworkType(activity.currentActivity) == 0 ? R.string.common_net_error : R.string.video_play_failed;
        UserErrorToaster.showErrorToast(message);
        return false;
    }
}
