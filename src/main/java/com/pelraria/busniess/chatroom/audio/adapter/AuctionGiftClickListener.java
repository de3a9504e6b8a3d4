/*
 * Handles a tap on a gift row. If the row's bean is not selected yet, it asks AuctionGiftAdapter
 * to select that position, and then it passes the row's item view to the adapter's select
 * listener.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.AuctionGiftBean;

class AuctionGiftClickListener implements View.OnClickListener {
    final AuctionGiftAdapter adapter;
    final AuctionGiftBean bean;
    final int position;
    final AuctionGiftAdapter.ViewHolder holder;

    AuctionGiftClickListener(AuctionGiftAdapter adapter, AuctionGiftBean bean, int position,
            AuctionGiftAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Tapping a row that is already selected skips selectGift, so the current selection stays
        // as it is.
        if (!bean.isSel()) {
            adapter.selectGift(position);
        }
        // The select listener is still told about a tap on an already selected row, as long as a
        // listener has been set.
        if (adapter.onSelectListener != null) {
            adapter.onSelectListener.onSelect(holder.itemView);
        }
    }
}
