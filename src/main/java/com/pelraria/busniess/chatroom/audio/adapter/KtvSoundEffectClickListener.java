/*
 * Makes the sound-effect list act as a single choice. On tap, it unchecks every mode, checks the
 * tapped one, redraws the whole list and then reports the chosen mode to the adapter's listener.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.KtvSoundEffectMode;

class KtvSoundEffectClickListener implements View.OnClickListener {
    final AudioKtvSoundEffectAdapter adapter;
    final KtvSoundEffectMode mode;

    KtvSoundEffectClickListener(AudioKtvSoundEffectAdapter adapter, KtvSoundEffectMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // With no listener set, the tap changes nothing, not even the check flags.
        if (adapter.onEffectSelectedListener != null) {
            // Every item up to getItemCount() is unchecked first, so only the tapped mode is left
            // checked.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                KtvSoundEffectMode item = adapter.modes.get(i);
                item.setCheck(false);
            }
            mode.setCheck(true);
            // A full refresh is used because every row's check state may have changed.
            adapter.notifyDataSetChanged();
            adapter.onEffectSelectedListener.onEffectSelected(mode);
        }
    }
}
