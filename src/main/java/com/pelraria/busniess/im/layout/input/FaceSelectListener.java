/*
 * Reacts to choices in the face panel by editing or sending through the layout's input field. The
 * special "[猜拳]" tag is replaced by a random entry of R.array.emoji_filter_webp and sent at once
 * by clicking the send button; any other tag is inserted at the cursor and the text re-rendered.
 * Clearing deletes either one whole cached tag or one character before the cursor, and a series
 * face is sent straight through sendFaceMessage.
 */
package com.pelraria.busniess.im.layout.input;

import android.text.Editable;
import android.text.TextUtils;

import com.pelraria.busniess.im.face.Emoji;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.menu.CustomFaceFragment;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.Random;

class FaceSelectListener implements CustomFaceFragment.FaceSelectListener {
    final CustomInputLayout inputLayout;

    FaceSelectListener(CustomInputLayout layout) {
        this.inputLayout = layout;
    }

    @Override
    public void onEmojiSelected(Emoji emojiBean) {
        if (emojiBean == null) {
            return;
        }
        if (TextUtils.equals(emojiBean.getFilter(), "[猜拳]")) {
            String[] gus = ResourceUtils.getStringArray(R.array.emoji_filter_webp);
            // nextInt(length) picks a uniform index from 0 to length - 1.
            String s = gus[new Random().nextInt(gus.length)];
            this.inputLayout.inputText.setText(s);
            this.inputLayout.sendButton.performClick();
            return;
        }
        int idx = this.inputLayout.inputText.getSelectionStart();
        Editable editable = this.inputLayout.inputText.getText();
        // The tag goes in at the selection start, then the full text is passed back through
        // EmojiSpanHelper.setEmojiText.
        editable.insert(idx, emojiBean.getFilter());
        EmojiSpanHelper.setEmojiText(this.inputLayout.inputText, editable.toString(), true);
    }

    @Override
    public void onFaceCleared() {
        int start = this.inputLayout.inputText.getSelectionStart();
        Editable deleteString = this.inputLayout.inputText.getText();
        // At the start of the field, or with no selection (start -1), there is nothing to delete.
        if (start <= 0) {
            return;
        }
        int start2 = start - 1;
        boolean deleted = false;
        // A trailing ']' may close an emoji tag: remove the whole tag when the nearest '[' starts a known one
        if (deleteString.charAt(start2) == ']') {
            // Example: "hi[ab]" with cursor 6 sees ']' at 5, scans back to '[' at 2 and tests
            // "[ab]"; if cached, 2..6 is removed leaving "hi", otherwise only ']' goes. The scan
            // stops at the first '[' it meets.
            int i = start - 2;
            while (true) {
                if (i < 0) {
                    break;
                } else if (deleteString.charAt(i) == '[') {
                    String key = deleteString.subSequence(i, start).toString();
                    if (EmojiSpanHelper.isCached(key)) {
                        deleteString.delete(i, start);
                        deleted = true;
                    }
                    break;
                } else {
                    i--;
                }
            }
        }
        if (!deleted) {
            deleteString.delete(start2, start);
        }
    }

    @Override
    public void onSeriesFaceSelected(SeriesFace seriesFace) {
        // Series faces bypass the input field; "0" and 0 are passed as fixed arguments.
        this.inputLayout.sendFaceMessage(seriesFace, "0", 0);
    }
}
