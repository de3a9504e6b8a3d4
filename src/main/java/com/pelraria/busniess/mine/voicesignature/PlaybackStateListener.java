/*
 * Handles the player's result for a preview that was started from state 2. On true it stops the
 * player, returns the activity to state 2 with the play icon and halts the progress ring, so the
 * next tap replays the file.
 */
package com.pelraria.busniess.mine.voicesignature;

import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.xyz.qingtian.R;

class PlaybackStateListener implements VideoPlayerManager.VideoCallback {
    final VoiceSignatureActivity activity;

    PlaybackStateListener(VoiceSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {
        if (result) {
            VideoPlayerManager.getInstance().stop();
            activity .state = 2;
            activity.stateIcon.setImageResource(R.drawable.icon_voice_play);
            activity.progressView.stopAnimation();
        }
    }
}
