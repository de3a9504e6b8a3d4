/*
 * Applies face-panel events to a CommonInputView's edit box. The delete key removes either one
 * whole bracketed emoji code or one character before the cursor. A chosen emoji is inserted at the
 * cursor and the text is re-styled by EmojiSpanHelper. One specific filter string is instead
 * replaced by a random entry from the emoji_filter_webp array and sent at once through the view's
 * send callback. Series-face selections are ignored.
 */
package com.pelraria.busniess.input.widget;

import android.text.Editable;
import android.text.TextUtils;

import com.pelraria.busniess.im.face.Emoji;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.menu.CustomFaceFragment;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.Random;

class CommonInputFaceListener implements CustomFaceFragment.FaceSelectListener {
    final CommonInputView view;

    CommonInputFaceListener(CommonInputView view) {
        this.view = view;
    }
    /**
     * 删除按钮监听
     */
    @Override
    public void onFaceCleared() {
        int selectionPosition = view.inputEdit.getSelectionStart();
        Editable text = view.inputEdit.getText();
        // There is nothing to delete when the cursor is at the start. A selection start of -1,
        // meaning no selection, is also ignored here.
        if (selectionPosition <= 0) {
            return;
        }
        boolean flag = false;
        // Example: in "x[ok]" with the cursor at 5, the character before the cursor is ']'.
        // Scanning back, i=1 gives "[ok]". If EmojiSpanHelper has that code cached, characters
        // 1..5 are removed in one delete.
        if (']' == text.charAt(selectionPosition - 1)) {
            for (int i = selectionPosition - 1; i >= 0; i--) {
                CharSequence charSequence = text.subSequence(i, selectionPosition);
                if ('[' == charSequence.charAt(0)) {
                    //表情是否在缓存中
                    boolean hasEntry = EmojiSpanHelper.isCached(charSequence.toString());
                    if (hasEntry) {
                        flag = true; //是合法缓存表情
                        text.delete(i, selectionPosition);
                    }
                    // The scan stops at the nearest '[' even when its code is not cached. An
                    // uncached "[..]" therefore falls through to a single-character delete.
                    break;
                }
            }
        }
        // This covers plain characters, a ']' with no '[' before it, and uncached codes.
        if (!flag) {
            text.delete(selectionPosition - 1, selectionPosition);
        }
    }

    /**
     * 表情点击监听
     */
    @Override
    public void onEmojiSelected(Emoji emoji) {
        if (emoji == null) {
            return;
        }
        // The emoji's filter text is compared here, so this one code is sent rather than inserted.
        if (TextUtils.equals(emoji.getFilter(), "[猜拳]")) {
            // Without a send callback, this selection does nothing at all.
            if (view.sendListener != null) {
                String[] emojiText = ResourceUtils.getStringArray(R.array.emoji_filter_webp);
                // Picks a uniform random index from 0 to length-1, for example 0..2 for a
                // three-entry array.
                String text = emojiText[new Random().nextInt(emojiText.length)];
                view.sendListener.onSend(text);
                // reset clears the text and hides the face panel and the keyboard, matching what
                // the send button does.
                if (view.clearAfterSend) {
                    view.reset();
                }
            }
        } else {
            int selectionPositon = view.inputEdit.getSelectionStart();
            Editable text = view.inputEdit.getText();
            // Inserts the raw code at the cursor, then setEmojiText rewrites the whole text so the
            // new code gets its span.
            text.insert(selectionPositon, emoji.getFilter());
            EmojiSpanHelper.setEmojiText(view.inputEdit, text.toString(), true);
        }
    }

    /**
     * 表情包点击监听
     */
    @Override
    public void onSeriesFaceSelected(SeriesFace seriesFace) {
    }
}
