/*
 * Starts a fresh group member search when Enter is pressed in the search box.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class SearchGroupMemberKeyListener implements View.OnKeyListener {

    final SearchGroupMemberActivity activity;

    SearchGroupMemberKeyListener(SearchGroupMemberActivity searchGroupMemberActivity) {
        this.activity = searchGroupMemberActivity;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Enter key (not its release) starts a new search
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() != KeyEvent.ACTION_UP) {
            String keyword = this.activity.commentEdit.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                // Clearing keyword marks the next result as a first page, so
                // SearchGroupMemberLoadListener empties the old list before adding it.
                this.activity.searchText = keyword;
                this.activity.keyword = "";
                this.activity.searchMembers();
            }
            // Enter is consumed even with an empty box, while the key release and other keys
            // return false so the field handles them.
            return true;
        }
        return false;
    }
}
