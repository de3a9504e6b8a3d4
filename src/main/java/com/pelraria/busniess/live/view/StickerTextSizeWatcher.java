/*
 * This watcher shrinks the sticker title's text size as the text grows and shows a warning at 20
 * or more characters.
 */
package com.pelraria.busniess.live.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelraria.toast.UserErrorToaster;

class StickerTextSizeWatcher implements TextWatcher {
    final LiveStickerView  stickerView;

    StickerTextSizeWatcher(LiveStickerView view) {
        this.stickerView = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Lengths 0 to 7 use 18, lengths 8 and 9 use 15, and 10 or more use 13. For example, 12
        // characters gives size 13 and no toast.
        if (editable.length() <= 7) {
            this.stickerView.titleEdit.setTextSize(18.0f);
        } else if (editable.length() <= 9) {
            this.stickerView.titleEdit.setTextSize(15.0f);
        } else {
            this.stickerView.titleEdit.setTextSize(13.0f);
            // The fixed message appears on every change while the length stays at 20 or above.
            if (editable.length() < 20) return;
            UserErrorToaster.showErrorMessage("\u6700\u591a\u8f93\u516520\u4e2a\u5b57");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
