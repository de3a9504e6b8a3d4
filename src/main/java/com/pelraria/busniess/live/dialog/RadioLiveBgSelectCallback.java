/*
 * Grid tap handler for RadioLiveBgDialog: forwards the chosen background to the caller's listener,
 * then stores it as selectedBg and redraws the grid.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.busniess.live.bean.RadioLiveBgBean;

class RadioLiveBgSelectCallback implements RadioLiveBgDialog.RadioLiveBgListener {
    final RadioLiveBgDialog dialog;

    RadioLiveBgSelectCallback(RadioLiveBgDialog radioLiveBgDialog) {
        dialog = radioLiveBgDialog;
    }

    @Override
    public void onBgSelected(RadioLiveBgBean data) {
        if (dialog.listener != null) {
            dialog.listener.onBgSelected(data);
        }
        dialog.selectedBg = data;
        dialog.adapter.notifyDataSetChanged();
    }
}
