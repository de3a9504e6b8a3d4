/*
 * Sends the tapped face at once as a face message with arguments "1" and 0, then empties the text
 * box and clears the face list.
 */
package com.pelraria.busniess.im.layout.input;

import com.pelraria.busniess.im.adapter.KeyFaceAdapter;
import com.pelraria.busniess.im.face.SeriesFace;

// 选择表情之后响应
class EmojiSelectListener implements KeyFaceAdapter.OnFaceClickListener{
    final CustomInputLayout inputLayout;

    EmojiSelectListener(CustomInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onFaceSelected(SeriesFace face) {
        inputLayout.sendFaceMessage(face, "1", 0);
        inputLayout.inputText.setText("");
        inputLayout.clearFaceList();
    }
}
