/*
 * Makes the sticker rows act as a single choice: tapping an unselected sticker clears every
 * sticker in the adapter, selects the tapped one, notifies the adapter's listener and redraws the
 * list.
 */
package com.pelraria.busniess.live.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.bean.SelectableItem;

class StickerItemClickListener implements View.OnClickListener {

    final StickersSettingDialog.LiveAnchorStickersAdapter adapter;
    final SelectableItem sticker;

    StickerItemClickListener(StickersSettingDialog.LiveAnchorStickersAdapter adapter, SelectableItem sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        final boolean selected = sticker.isSelected();
        // Tapping the sticker that is already selected does nothing, so it cannot be deselected
        // and the listener gets no repeat call.
        if (selected) {
            return;
        }
        for (int i = 0; i < adapter.stickers.size(); i++) {
            adapter.stickers.get(i).setSelected(false);
        }
        // selected is false at this point, so this always sets the sticker to selected.
        sticker.setSelected(!selected);
        if (adapter.listener != null) {
            adapter.listener.onStickerSelected(sticker);
        }
        adapter.notifyDataSetChanged();
    }
}
