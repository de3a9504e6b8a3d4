/*
 * Handles a tap on the mask over a card's accost view by swapping the mask for the accost view and
 * clicking that view in code, so one tap also runs the AccostRequestListener the adapter bound to
 * it.
 */
package com.pelraria.busniess.card.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class AccostRevealListener implements View.OnClickListener {
    final CpCardUserListAdapter adapter;
    final CpCardUserListAdapter.CpUserCardHolder holder;

    AccostRevealListener(CpCardUserListAdapter cpCardUserListAdapter, CpCardUserListAdapter.CpUserCardHolder cpUserCardHolder) {
        this.adapter = cpCardUserListAdapter;
        this.holder = cpUserCardHolder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        holder.accostMaskView.setVisibility(View.INVISIBLE);
        holder.accostView.setVisibility(View.VISIBLE);
        holder.accostView.performClick();
    }
}
