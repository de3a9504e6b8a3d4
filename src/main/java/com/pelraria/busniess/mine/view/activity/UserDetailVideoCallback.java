/*
 * Tracks voice clip playback on the detail page. Progress updates keep the latest percent in
 * spareInt, and completion resets the play controls and reports that percent.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.xyz.qingtian.R;

class UserDetailVideoCallback implements VideoPlayerManager.SoundDownloadCallback {

    final UserDetailActivity activity;

    UserDetailVideoCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int percent) {
        // Both branches store the percent, so spareInt is updated even while the activity is
        // finishing.
        if (activity.isFinishingOrDestroyed()) {
            activity.spareInt = percent;
        } else {
            activity.spareInt = percent;
        }
    }

    @Override
    public void onFinished(Boolean finish) {
        if (activity.isFinishingOrDestroyed()) return;
        if (finish) {
            VideoPlayerManager.getInstance().stop();
            activity.voiceState = 0;
            activity.recordPlayIcon.setVisibility(View.VISIBLE);
            activity.reportVoiceEvent(String.valueOf(activity.spareInt));
            ImageLoader.loadResourceImage(activity.recordIcon, R.drawable.trans_1px);
        }
        // voiceLoading is cleared whether finish is true or false.
        activity.voiceLoading = false;
    }
}
