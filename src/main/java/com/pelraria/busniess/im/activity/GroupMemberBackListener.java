package com.pelraria.busniess.im.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * Closes GroupMemberActivity when the title bar's left button is clicked, with no other work done
 * here.
 */
class GroupMemberBackListener implements TitleBar.OnLeftBtnClickListener {
    final GroupMemberActivity it;

    GroupMemberBackListener(GroupMemberActivity groupMemberActivity) {
        this.it = groupMemberActivity;
    }

    @Override
    public void onClick() {
        this.it.finish();
    }
}
