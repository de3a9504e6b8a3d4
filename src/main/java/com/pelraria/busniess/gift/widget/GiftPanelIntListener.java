/*
 * Forwards each selected int value unchanged to the panel's playLuckGoldAnim, with no check of its
 * own.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.busniess.blindbox.callback.SelectionListener;

class GiftPanelIntListener implements SelectionListener {
    final GiftDisplayPanelWidget panel;

    GiftPanelIntListener(GiftDisplayPanelWidget panel) {
        this.panel = panel;
    }

        @Override
        public void onSelected(int page) {
        panel.playLuckGoldAnim(page);
    }
}
