/*
 * Closes the receiver list screen when the title bar's left button is tapped.
 */
package com.pelraria.busniess.gift.activity;

import com.pelraria.common.view.widget.TitleBar;

class BlindBoxTitleListener implements TitleBar.OnLeftBtnClickListener {
    final BlindBoxReceiverListActivity activity;

    BlindBoxTitleListener(BlindBoxReceiverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
