/*
 * Click handler that passes the click to the tracker hook and then closes the given
 * LiveGuideDialog; LiveGuideDialog attaches it to its close icon.
 */
package com.pelraria.b.p.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class DismissClickListener implements View.OnClickListener {
    final  LiveGuideDialog dialog;
    DismissClickListener(LiveGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        dialog.dismiss();
    }
}
