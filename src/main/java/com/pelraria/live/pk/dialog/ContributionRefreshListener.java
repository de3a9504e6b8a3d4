/*
 * Routes the list's pull-to-refresh to ContributionDialog.loadData; the load-more callback stays
 * empty because the dialog turns load-more off.
 */
package com.pelraria.live.pk.dialog;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class ContributionRefreshListener implements XRecyclerView.LoadingListener {

    final ContributionDialog dialog;

    ContributionRefreshListener(ContributionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh() {
        dialog.loadData();
    }

    @Override
    public void onLoadMore() {

    }
}
