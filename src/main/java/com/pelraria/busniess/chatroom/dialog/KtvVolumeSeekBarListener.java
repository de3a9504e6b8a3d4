/*
 * Applies the voice volume from KtvTuningDialog's seek bar, unless the mic was muted when this
 * listener was built.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.widget.SeekBar;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.toast.UserErrorToaster;

class KtvVolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final KtvTuningDialog dialog;
    /**
     * Captured once at construction, so a later mute change is not seen unless a new listener is
     * attached.
     */
    final boolean micMuted;

    KtvVolumeSeekBarListener(KtvTuningDialog dialog, boolean micMuted) {
        this.dialog = dialog;
        this.micMuted = micMuted;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        // While muted, a drag shows an unmute prompt and snaps the bar back to 0. That setProgress
        // call reports fromUser false, so it returns early instead of looping. Otherwise the
        // label, the RTC user volume and the saved value all follow the bar.
        if (micMuted) {
            UserErrorToaster.showErrorMessage("请先解除闭麦");
            dialog.peopleVolumeSeekBar.setProgress(0);
        } else {
            dialog.peopleVolumeText.setText(String.valueOf(progress));
            RtcEngineManager.getInstance().setUserVolume2(progress);
            KtvMusicPlayer.savePeopleVoice(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        TrackMethodHook.onStopTrackingTouch(this, seekBar);
    }

}
