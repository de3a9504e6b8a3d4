/*
 * Keeps a reference to the gift panel and implements GiftMarkerListener without overriding any
 * method.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.busniess.blindbox.callback.GiftMarkerListener;

class GiftPanelEventListener implements GiftMarkerListener {
    final GiftDisplayPanelWidget panel;

    GiftPanelEventListener(GiftDisplayPanelWidget panel) {
        this.panel = panel;
    }
}
