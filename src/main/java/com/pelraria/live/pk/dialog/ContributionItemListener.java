/*
 * Closes the owning ContributionDialog on any contribution row click, whatever uid the adapter
 * passes.
 */
package com.pelraria.live.pk.dialog;

import com.pelraria.busniess.live.pk.adapter.LivePkContributionAdapter;

/**
 * 贡献榜列表item点击事件
 */

class ContributionItemListener implements LivePkContributionAdapter.ContributionListener {

    final ContributionDialog dialog;

    ContributionItemListener(ContributionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int uid) {
        dialog.dismiss();
    }
}
