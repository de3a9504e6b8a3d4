/*
 * When a beauty item is picked, records it on the panel and moves the seek bar to its stored
 * strength as a percentage of its max, e.g. 0.6 of 1.6 gives 37.
 */
package com.pelraria.busniess.faceunity.ui;

import com.pelraria.busniess.faceunity.adapter.FaceBeautyAdapter;
import com.pelraria.busniess.faceunity.entity.FaceParam;

class BeautySelectListener implements FaceBeautyAdapter.FaceBeautyItemListener {
    final FaceUnityPagerPanel panel;

    BeautySelectListener(FaceUnityPagerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemSelected(FaceParam face) {
        panel.selectedFace = face;
        //更新seekbar
        panel.seekBar.setProgress((int) ((face.getFaceSize() / face.getMax()) * 100f));
    }
}
