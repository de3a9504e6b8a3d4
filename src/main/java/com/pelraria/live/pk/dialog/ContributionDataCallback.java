/*
 * Applies the result of a contribution-list fetch to a ContributionDialog by writing straight into
 * its package-private items, adapter, emptyView and recyclerView. A non-empty result replaces the
 * rows; an empty result or a failure keeps whatever rows were already shown.
 */
package com.pelraria.live.pk.dialog;

import android.view.View;

import com.pelraria.busniess.live.bean.PkContributionInfo;
import com.pelraria.chatroom.callback.ResultCallback;

import java.util.List;

class ContributionDataCallback implements ResultCallback<List<PkContributionInfo>> {

    final ContributionDialog dialog;

    ContributionDataCallback(ContributionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(List<PkContributionInfo> pkContributionInfos) {
        if (pkContributionInfos.size() > 0) {
            dialog.items.clear();
            dialog.items.addAll(pkContributionInfos);
            dialog.adapter.notifyDataSetChanged();
        }
        // Reached after an empty result as well, so the empty view appears only when no earlier
        // rows exist.
        if (dialog.items.size() == 0) {
            dialog.emptyView.setVisibility(View.VISIBLE);
        } else {
            dialog.emptyView.setVisibility(View.GONE);
        }
        dialog.recyclerView.refreshComplete();

    }

    @Override
    public void onFail(String error) {
        if (dialog.items.size() == 0) {
            dialog.emptyView.setVisibility(View.VISIBLE);
        } else {
            dialog.emptyView.setVisibility(View.GONE);
        }
        // Ending the refresh here too stops the pull-to-refresh indicator when the request fails.
        dialog.recyclerView.refreshComplete();

    }
}
