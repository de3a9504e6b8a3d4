/*
 * When the reply dialog closes, copies its current input into owner.inputText through
 * EmojiSpanHelper with the false flag, so the page's input field shows the last typed text.
 */
package com.pelraria.busniess.community.ui.activity;

import android.content.DialogInterface;

import com.pelraria.busniess.im.face.EmojiSpanHelper;

class CommentDetailDismissListener implements DialogInterface.OnDismissListener {

    final CommentDetailActivity owner;

    CommentDetailDismissListener(CommentDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // replyDialog is read from the owner at dismiss time; if it is null, inputText is left as
        // it was.
        if (owner.replyDialog != null) {
            EmojiSpanHelper.setEmojiText(
                    owner.inputText,
                    owner.replyDialog.getInputMsg(),
                    false
            );
        }
    }
}
