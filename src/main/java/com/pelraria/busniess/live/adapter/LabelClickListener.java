/*
 * Single-choice toggle for the label list: a click flips or moves the isSelect flag among the
 * adapter's labels, records the clicked index in selectedPosition and redraws every row.
 */
package com.pelraria.busniess.live.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.LiveLabelBean;

class LabelClickListener implements View.OnClickListener {
    final LiveSelectLabelAdapter adapter;

    final int position;

    final LiveLabelBean label;

    LabelClickListener(LiveSelectLabelAdapter tempOuterClass, int tempPosition, LiveLabelBean tempLabel) {
        this.adapter = tempOuterClass;
        this.position = tempPosition;
        this.label = tempLabel;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Clicking the row already recorded toggles it off or back on. For example, clicking row 2
        // twice leaves no label selected, but selectedPosition stays 2.
        if (adapter.selectedPosition == position) {
            label.isSelect = !label.isSelect;
        } else {
            // -1 means no row has been clicked yet, so there is no earlier label to clear.
            if (adapter.selectedPosition != -1) {
                adapter.labels.get(adapter.selectedPosition).isSelect = false;
            }
            label.isSelect = true;
        }
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
