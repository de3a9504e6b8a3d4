/*
 * Stores the reason tapped in the tips grid on the warn dialog, where the send button checks and
 * reads it.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.busniess.live.adapter.LiveWarnTipsAdapter;

class WarnTipSelectCallback implements LiveWarnTipsAdapter.WarnTipListener {
    final LiveWarnDialog dialog;

    WarnTipSelectCallback(LiveWarnDialog liveWarnDialog) {
        dialog = liveWarnDialog;
    }

    @Override
    public void onTipSelected(String selectedReason) {
        dialog.selectedReason = selectedReason;
    }
}
