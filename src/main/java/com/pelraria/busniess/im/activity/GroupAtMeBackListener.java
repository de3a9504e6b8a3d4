/*
 * Closes GroupAtMeMessageActivity when the title bar's left button is clicked, with no other work
 * done here.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.common.view.widget.TitleBar;

class GroupAtMeBackListener implements TitleBar.OnLeftBtnClickListener {
    final GroupAtMeMessageActivity it;

    GroupAtMeBackListener(GroupAtMeMessageActivity groupAtMeMessageActivity) {
        this.it = groupAtMeMessageActivity;
    }

    @Override
    public void onClick() {
        this.it.finish();
    }
}
