/*
 * Finishes the topic-select activity without setting a result when the title bar's left button is
 * pressed.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.common.view.widget.TitleBar;

class TopicSelectBackListener implements TitleBar.OnLeftBtnClickListener {

    final TopicSelectActivity owner;

    TopicSelectBackListener(TopicSelectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.finish();
    }
}
