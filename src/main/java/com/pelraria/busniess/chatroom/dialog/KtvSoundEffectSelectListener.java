/*
 * Applies the sound effect picked in the KTV effect list. The effect's preset is first sent to the
 * RTC engine and then saved through KtvMusicPlayer; none of the dialog's own views change here.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.busniess.chatroom.audio.adapter.AudioKtvSoundEffectAdapter;
import com.pelraria.busniess.chatroom.bean.KtvSoundEffectMode;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;

class KtvSoundEffectSelectListener implements AudioKtvSoundEffectAdapter.OnEffectSelectedListener {
    final KtvTuningDialog dialog;

    KtvSoundEffectSelectListener(KtvTuningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onEffectSelected(KtvSoundEffectMode effect) {
            RtcEngineManager.getInstance().setAudioEffectPreset2(effect.getAudioEffect(), 10);
            KtvMusicPlayer.saveVoiceEffect(effect.getAudioEffect());
    }
}
