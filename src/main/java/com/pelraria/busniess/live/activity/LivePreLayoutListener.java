/*
 * Forwards the pre-live layout's button and state callbacks to the owning activity. Starting the
 * live, the beauty panel, camera switching, the audio background and leaving video-live mode go to
 * the activity's publishView. Close, cover and location clicks call the activity itself. The
 * listener keeps no state beyond the activity reference, so each callback reads the activity's
 * current fields at the moment it fires.
 */
package com.pelraria.busniess.live.activity;

import com.pelraria.busniess.live.bean.LiveStartBean;
import com.pelraria.busniess.live.bean.RadioLiveBgBean;
import com.pelraria.busniess.live.view.LivePreLayout;
import com.pelraria.common.drawable.ScreenUtils;

class LivePreLayoutListener implements LivePreLayout.LivePreListener {

    final LivePushActivity activity;

    LivePreLayoutListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClick() {
        // ScreenUtils.closeActivity runs first, and finish() is the last step of the close path.
        ScreenUtils.closeActivity(activity);
        activity.finish();
    }

    @Override
    public void onLiveStarted(LiveStartBean data) {
        activity.publishView.startLive(data);
    }

    @Override
    public void onCoverClick() {
        activity.initStreamer();
    }

    @Override
    public void onFullScreenClick() {

    }

    @Override
    public void onBeautyClick() {
        activity.publishView.attachBeautyView();
    }

    @Override
    public void onVideoLiveSelected() {
        activity.publishView.resetBackground();
    }

    @Override
    public void onSwitchCameraClick() {
        activity.publishView.switchCamera();
    }

    @Override
    public void onRadioBgChanged(RadioLiveBgBean radioLiveBgBean) {
        activity.publishView.setAudioStationBg(radioLiveBgBean);
    }

    @Override
    public void onLocationClick() {
        activity.requestLocationPermission();
    }
}
