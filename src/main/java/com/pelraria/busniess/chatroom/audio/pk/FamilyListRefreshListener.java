/*
 * Pull-down refresh on the family list reloads it through PkFamilyDialog.loadFamilies. Load-more
 * does nothing, and the dialog turns it off.
 */
package com.pelraria.busniess.chatroom.audio.pk;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class FamilyListRefreshListener implements XRecyclerView.LoadingListener {
    final PkFamilyDialog dialog;

    FamilyListRefreshListener(PkFamilyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        dialog.loadFamilies();
    }
}
