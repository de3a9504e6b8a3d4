/*
 * Relays adapter actions to RecommendDialog by calling updateAccostButton each time the adapter
 * reports one; it holds no state beyond the dialog.
 */
package com.pelraria.busniess.maindialog.dialog;

import com.pelraria.busniess.maindialog.adapter.RecommonAdapter;

class RecommendCallback implements RecommonAdapter.OnRecommendActionListener {
    final RecommendDialog dialog;

    RecommendCallback(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public void onAction() {
        this.dialog.updateAccostButton();
    }
}
