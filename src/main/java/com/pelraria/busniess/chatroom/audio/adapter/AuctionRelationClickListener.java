/*
 * Handles a tap on a relation row. If the row's bean is not selected, it asks
 * AuctionRelationAdapter to select that position, and then it passes the row's name text view, not
 * the whole item view, to the adapter's select listener.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class AuctionRelationClickListener implements View.OnClickListener {
    final AuctionRelationAdapter adapter;
    final AuctionRelationAdapter.AuctionRelationBean bean;
    final int position;
    final AuctionRelationAdapter.ViewHolder holder;

    AuctionRelationClickListener(AuctionRelationAdapter adapter, AuctionRelationAdapter.AuctionRelationBean bean,
            int position, AuctionRelationAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Only an unselected bean triggers selectRelation; tapping the current choice leaves the
        // selection unchanged.
        if (!bean.isSel()) {
            adapter.selectRelation(position);
        }
        // The listener gets holder.nameText, so it works with the name view of the tapped row.
        if (adapter.onSelectListener != null) {
            adapter.onSelectListener.onSelect(holder.nameText);
        }
    }
}
