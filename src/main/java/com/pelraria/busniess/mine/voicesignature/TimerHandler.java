/*
 * Updates the preview time label about once a second while the player is playing, rescheduling
 * itself through the activity's timerHandler. When playback is no longer running, no further
 * message is sent and the chain ends.
 */
package com.pelraria.busniess.mine.voicesignature;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.busniess.im.video.VideoPlayerManager;

class TimerHandler extends Handler {
    final VoiceSignatureActivity activity;

    TimerHandler(VoiceSignatureActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        if (VideoPlayerManager.getInstance().isPlaying()) {
            int position = VideoPlayerManager.getInstance().getCurrentPosition();
            // Whole seconds are shown after a fixed "00:" prefix: 7400 ms gives "00:07" and 23000
            // ms gives "00:23".
            activity.timeText.setText("00:" + (position / 1000 < 10
                    ? ("0" + position / 1000) : (position / 1000)));
            activity.timerHandler.removeCallbacksAndMessages(null);
            activity.timerHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }
}
