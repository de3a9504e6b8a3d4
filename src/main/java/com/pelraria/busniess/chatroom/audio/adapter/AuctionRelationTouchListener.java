/*
 * Selects a relation row as soon as it is touched, unless its bean is already selected.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.view.MotionEvent;
import android.view.View;

class AuctionRelationTouchListener implements View.OnTouchListener {
    final AuctionRelationAdapter adapter;
    final AuctionRelationAdapter.AuctionRelationBean bean;
    final int position;

    AuctionRelationTouchListener(AuctionRelationAdapter adapter, AuctionRelationAdapter.AuctionRelationBean bean,
            int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        if (!bean.isSel()) {
            adapter.selectRelation(position);
        }
        // Returning false leaves the touch unconsumed, so the view still does its normal click and
        // focus handling after the selection.
        return false;
    }
}
