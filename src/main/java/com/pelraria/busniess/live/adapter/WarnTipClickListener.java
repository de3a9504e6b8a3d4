/*
 * Click handler that makes its tip the adapter's selectedTip, passes it to tipListener and redraws
 * all rows.
 */
package com.pelraria.busniess.live.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class WarnTipClickListener implements View.OnClickListener {
    final LiveWarnTipsAdapter adapter;

    final String tip;

    WarnTipClickListener(LiveWarnTipsAdapter tempOuterClass, String tempTip) {
        this.adapter = tempOuterClass;
        this.tip = tempTip;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // selectedTip is set before the redraw, so the rebind shows the new icon. tipListener must
        // already be set.
        adapter.selectedTip = tip;
        adapter.tipListener.onTipSelected(adapter.selectedTip);
        adapter.notifyDataSetChanged();
    }
}
