/*
 * Click handler for a background thumbnail that makes the clicked bean the only selected one in
 * the adapter's items, then reports it to the listener.
 */
package com.pelraria.busniess.live.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.RadioLiveBgBean;

class RadioBgClickListener implements View.OnClickListener {
    final RadioLiveBgAdapter adapter;

    final RadioLiveBgBean bean;

    RadioBgClickListener(RadioLiveBgAdapter tempOuterClass, RadioLiveBgBean tempBean) {
        this.adapter = tempOuterClass;
        this.bean = tempBean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Every item is cleared first, so only the clicked bean stays selected. Nothing here
        // notifies the adapter, so the masks redraw only when rows are rebound.
        for (RadioLiveBgBean item : adapter.items) {
            item.setSelected(false);
        }
        bean.setSelected(true);
        if (adapter.listener != null) {
            adapter.listener.onBgSelected(bean);
        }
    }
}
