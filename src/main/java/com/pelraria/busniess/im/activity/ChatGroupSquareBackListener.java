/*
 * Closes the group square screen by finishing its activity when the title bar's left button is
 * tapped.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.common.view.widget.TitleBar;

class ChatGroupSquareBackListener implements TitleBar.OnLeftBtnClickListener {
    final ChatGroupSquareActivity activity;

    ChatGroupSquareBackListener(ChatGroupSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
