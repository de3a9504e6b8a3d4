/*
 * Close-button handler for FlowerRewardDialog: hands the view to TrackMethodHook.onClick, then
 * dismisses the dialog given at construction.
 */
package com.pelraria.busniess.im.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class DismissOnClickListener implements View.OnClickListener {
    final FlowerRewardDialog dialog;

    DismissOnClickListener(FlowerRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.dialog.dismiss();
    }
}
