/*
 * Drives BaseVideoLiveView's comment dialog through the view's shared skipNextImeEvent flag.
 * Switching to the emoji panel sets the flag, and dismissing the dialog clears it.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.common.keyboard.util.KeyboardUtils;
import com.pelraria.comment.callback.CommentDialogCallback;

class CommentPanelListener implements CommentDialogCallback {
    final BaseVideoLiveView view;

    CommentPanelListener(BaseVideoLiveView view) {
        this.view = view;
    }
    @Override
    public void onEmojiPanelChange() {
        view.skipNextImeEvent = true;
    }
    @Override
    public void onDismiss() {
        // keyboardShowing takes priority: the flag is cleared without moving the input bar.
        if (view.keyboardShowing) {
            view.skipNextImeEvent = false;
        } else if (view.skipNextImeEvent) {
            view.skipNextImeEvent = false;
            view.onKeyboardHidden(KeyboardUtils.getKeyboardHeight());
        }
    }
}
