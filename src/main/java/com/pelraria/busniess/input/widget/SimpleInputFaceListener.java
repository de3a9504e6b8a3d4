/*
 * Applies face-panel events to SimpleInputView's current editText, which is the EditText passed to
 * bindInput or else the placeholder made in init. Delete removes a cached bracketed emoji code or
 * one character before the cursor. A chosen emoji's code is inserted at the cursor and the text is
 * re-styled.
 */
package com.pelraria.busniess.input.widget;

import android.text.Editable;

import com.pelraria.busniess.im.face.Emoji;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.menu.CustomFaceFragment;

class SimpleInputFaceListener implements CustomFaceFragment.FaceSelectListener {

    final SimpleInputView view;

    SimpleInputFaceListener(SimpleInputView view) {
        this.view = view;
    }


    @Override
    public void onFaceCleared() {
        int selectionPosition = view.editText.getSelectionStart();
        Editable text = view.editText.getText();
        if (selectionPosition <= 0) {
            return;
        }
        boolean flag = false;
        // For example, with "a[hi]" and the cursor at 5, i=1 gives "[hi]". If that code is cached,
        // characters 1..5 are removed; otherwise the scan stops there and only the ']' is removed.
        if (']' == text.charAt(selectionPosition - 1)) {
            for (int i = selectionPosition - 1; i >= 0; i--) {
                CharSequence charSequence = text.subSequence(i, selectionPosition);
                if ('[' == charSequence.charAt(0)) {
                    //表情是否在缓存中
                    boolean hasEntry = EmojiSpanHelper.isCached(charSequence.toString());
                    if (hasEntry) {
                        flag = true;
                        text.delete(i, selectionPosition);
                    }
                    break;
                }
            }
        }
        if (!flag) {
            text.delete(selectionPosition - 1, selectionPosition);
        }
    }

    @Override
    public void onEmojiSelected(Emoji emoji) {
        if (emoji == null) {
            return;
        }
        int selectionPositon = view.editText.getSelectionStart();
        Editable text = view.editText.getText();
        // Unlike CommonInputFaceListener, every emoji is inserted and none is sent directly.
        text.insert(selectionPositon, emoji.getFilter());
        EmojiSpanHelper.setEmojiText(view.editText, text.toString(), true);
    }

    @Override
    public void onSeriesFaceSelected(SeriesFace seriesFace) {
    }
}
