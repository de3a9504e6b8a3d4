/*
 * Click handler for an anchor-manager row that reports the click to TrackMethodHook and then hands
 * the row's LiveUserInfoBean to the adapter's listener.
 */
package com.pelraria.busniess.live.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;

class ItemSelectClickListener implements View.OnClickListener {
    final LiveAnchorManagerAdapter adapter;

    final LiveUserInfoBean bean;

    ItemSelectClickListener(LiveAnchorManagerAdapter tempOuterClass, LiveUserInfoBean tempPower) {
        this.adapter = tempOuterClass;
        this.bean = tempPower;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The listener is read when the click happens, so a listener set after binding still gets
        // it; with none set, the click is only tracked.
        if (adapter.listener != null) {
            adapter.listener.onAction(bean);
        }
    }

}
