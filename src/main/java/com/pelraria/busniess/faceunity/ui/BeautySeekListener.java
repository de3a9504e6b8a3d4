/*
 * Keeps the value label centred over the seek bar thumb and turns each progress change into a
 * strength for the selected beauty parameter, which it saves and applies through the beauty page.
 */
package com.pelraria.busniess.faceunity.ui;

import android.widget.SeekBar;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DensityUtils;

class BeautySeekListener implements SeekBar.OnSeekBarChangeListener {
    final FaceUnityPagerPanel panel;

    BeautySeekListener(FaceUnityPagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        panel.progressText.setText(String.valueOf(progress));
        float textWidth = panel.progressText.getWidth();
        float x = seekBar.getLeft();
        float offset = Math.abs(seekBar.getMax());
        float r = DensityUtils.dpIntToPx(16);
        // Pixels per progress step on the track inset by r on each side; with width 632, r of 16
        // px and max 100 that is 6, so progress 50 puts the label centre at left + 16 + 300.
        float v2 = offset != 0 ? (seekBar.getWidth() - r * 2) / offset : 0f;
        x = x - (textWidth / 2) + r + v2 * progress;
        panel.progressText.setX(x);

        if (panel.selectedFace != null) {
            panel.beautyPage.setFaceValue(panel.selectedFace,String.valueOf(progress/100f * panel.selectedFace.getMax()));
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        TrackMethodHook.onStopTrackingTouch(this, seekBar);
    }
}
