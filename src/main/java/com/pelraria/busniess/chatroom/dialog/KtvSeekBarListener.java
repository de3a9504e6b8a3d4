/*
 * Applies the accompaniment volume from KtvTuningDialog's seek bar. Each user drag updates the
 * dialog's number label, sets the music volume on the RTC engine and saves the value through
 * KtvMusicPlayer.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.widget.SeekBar;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;

class KtvSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final KtvTuningDialog dialog;

    KtvSeekBarListener(KtvTuningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, such as restoring a saved value, reports fromUser false and is
        // ignored, so it neither reaches the engine nor is saved again.
        if (!fromUser) {
            return;
        }

        dialog.accompanyVolumeText.setText(String.valueOf(progress));
        RtcEngineManager.getInstance().setMusicVolume2(progress);
        KtvMusicPlayer.saveAccompanyVoice(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // 不处理
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        TrackMethodHook.onStopTrackingTouch(this, seekBar);
    }

}
