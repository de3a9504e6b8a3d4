/*
 * Keeps the send button and the face panel's delete icon in step with whether CommonInputView's
 * edit box has text, and re-applies emoji spans when the characters change. beforeTextChanged
 * stores the old text in the view's lastText so that afterTextChanged can compare against it.
 */
package com.pelraria.busniess.input.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pelraria.busniess.im.face.EmojiSpanHelper;

class CommonInputTextWatcher implements TextWatcher {

    final CommonInputView view;

    CommonInputTextWatcher(CommonInputView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        view.lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            view.sendButton.setVisibility(View.VISIBLE);
            // Re-styles only when the characters differ from those before the edit. If
            // setEmojiText writes the same string back, this check stops the watcher from
            // re-styling again in a loop.
            if (!TextUtils.equals(view.lastText, view.inputEdit.getText().toString())){
                EmojiSpanHelper.setEmojiText(view.inputEdit,view.inputEdit.getText().toString(),true);
            }
        } else {
            view.sendButton.setVisibility(View.GONE);
        }
        view.faceView.setInputText(s.toString());
    }
}
