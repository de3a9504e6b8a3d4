/*
 * This callback settles a sticker title edit. On success the edited text becomes both title and
 * extraText, and the listener receives the updated stickers info. On failure the edit box reverts
 * to extraText.
 */
package com.pelraria.busniess.live.view;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;

class StickerTextRestoreCallback implements CompleteCallback<Boolean> {
    final LiveStickerView  stickerView;

    StickerTextRestoreCallback(LiveStickerView view) {
        this.stickerView = view;
    }

    @Override
    public void onComplete(Boolean success) {
        if (success) {
            this.stickerView.title = this.stickerView.titleEdit.getText().toString();
            this.stickerView.extraText = this.stickerView.title;
            if (this.stickerView.listener == null) return;
            this.stickerView.listener.onStickerChange(this.stickerView.getStickersInfo());
            return;
        }
        // If no text was saved, the failed edit stays in the box.
        if (TextUtils.isEmpty(this.stickerView.extraText)) return;
        this.stickerView.titleEdit.setText(this.stickerView.extraText);
    }
}
