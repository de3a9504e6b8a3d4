/*
 * Handles a tap on one entry of the gift number popup: it passes the entry's GiftComponent to the
 * popup's listener when one is set, then dismisses the popup and refreshes the adapter in either
 * case.
 */
package com.pelraria.busniess.gift.widget;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.gift.entity.GiftComponent;

class GiftNumClickListener implements View.OnClickListener {
    GiftNumClickListener(GiftNumPopup.GiftNumAdapter giftNumAdapter, GiftComponent giftComponent) {
        this.adapter = giftNumAdapter;
        this.component = giftComponent;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (adapter.popup.listener != null) {
            adapter.popup.listener.onGiftSelected(component);
        }
        adapter.popup.dismiss();
        adapter.notifyDataSetChanged();
    }

    final GiftNumPopup.GiftNumAdapter adapter;
    final GiftComponent component;
}
