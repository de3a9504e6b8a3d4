/*
 * Closes the comment-detail screen by calling finish() on the owning activity when the title bar's
 * left button is pressed.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.common.view.widget.TitleBar;

class CommentDetailBackListener implements TitleBar.OnLeftBtnClickListener {

    final CommentDetailActivity owner;

    CommentDetailBackListener(CommentDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.finish();
    }
}
