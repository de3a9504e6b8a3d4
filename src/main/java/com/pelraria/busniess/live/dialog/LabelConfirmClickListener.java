/*
 * Handles the confirm tap of LiveLabelDialog: when a listener is set it reports the first selected
 * label to it, then it dismisses the dialog in every case.
 */
package com.pelraria.busniess.live.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.LiveLabelBean;

class LabelConfirmClickListener implements View.OnClickListener {

    final LiveLabelDialog dialog;

    LabelConfirmClickListener(LiveLabelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (dialog.listener != null) {
            // Stops at the first label with isSelect set. If no label is selected, the listener is
            // not called, but the dialog still closes.
            for (LiveLabelBean bean : dialog.labels) {
                if (bean.isSelect) {
                    dialog.listener.onLabelSelect(bean);
                    break;
                }
            }
        }
        dialog.dismiss();
    }
}
