/*
 * Applies one tap to the adapter's selection, redraws every row and then calls the adapter's item
 * listener. Because the listener runs last, it sees the updated selection.
 */
package com.pelraria.busniess.friends.report.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.friends.report.bean.ReportOption;

class ReportBtItemClickListener implements View.OnClickListener {
    final ReportBtAdapter adapter;
    final ReportOption option;

    ReportBtItemClickListener(ReportBtAdapter adapter, ReportOption option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // An empty selection takes the tapped option in either mode. With [A] selected in
        // single-choice mode, tapping B gives [B], and tapping A returns early with no redraw and
        // no callback. In multi-choice mode, tapping A gives [] and tapping B gives [A, B].
        if (adapter.selectedItems.isEmpty()) {
            adapter.selectedItems.add(option);
        } else if (adapter.singleChoice) {
            if (adapter.selectedItems.contains(option)) {
                return;
            } else {
                adapter.selectedItems.clear();
                adapter.selectedItems.add(option);
            }
        } else {
            if (adapter.selectedItems.contains(option)) {
                adapter.selectedItems.remove(option);
            } else {
                adapter.selectedItems.add(option);
            }
        }
        adapter.notifyDataSetChanged();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(option);
        }
    }
}
