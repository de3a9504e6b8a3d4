/*
 * Makes one auction time option the only checked item in MenuAdapter when its row is clicked.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.annotation.SuppressLint;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.AuctionTimeBean;

class SeatTimeItemClickListener implements View.OnClickListener {
    final AuctionTimeSettingDialog.MenuAdapter adapter;
    final AuctionTimeBean bean;

    SeatTimeItemClickListener(AuctionTimeSettingDialog.MenuAdapter adapter, AuctionTimeBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);

        // Every item is unchecked first, so after the click only this bean remains checked, even
        // if several were checked before. The whole list is then redrawn.
        for (int j = 0; j < adapter.items.size(); j++) {
            adapter.items.get(j).setChecked(false);
        }
        bean.setChecked(true);
        adapter.notifyDataSetChanged();
    }
}
