/*
 * Reports a sticker change when the stickers dialog closes, only if a sticker is selected and it
 * differs from the one recorded as selected.
 */
package com.pelraria.busniess.live.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.pelraria.busniess.live.bean.SelectableItem;

class StickersDismissListener implements DialogInterface.OnDismissListener {
    final StickersSettingDialog dialog;

    StickersDismissListener(StickersSettingDialog stickersSettingDialog) {
        dialog = stickersSettingDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        SelectableItem selectedSticker = null;
        // No break, so when several items are selected the last one wins.
        for (int i = 0; i < dialog.stickers.size(); i++) {
            if (dialog.stickers.get(i).isSelected()) {
                selectedSticker = dialog.stickers.get(i);
            }
        }
        // Compares the selected sticker's name with dialog.selectedId; equal values mean nothing
        // changed and no call is made.
        if (dialog.listener != null && selectedSticker != null
                && !TextUtils.equals(dialog.selectedId, selectedSticker.getName())) {
            dialog.listener.onStickerEdited(selectedSticker);
        }
    }
}
