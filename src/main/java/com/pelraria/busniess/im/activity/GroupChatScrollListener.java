/*
 * Drives the group chat's @-me tip and new-message badge from scrolling of the message list. When
 * scrolling stops, it shows the tip again and clears the badge if the list sits at the bottom. A
 * vertical move of at least 10 pixels hides the tip. With the badge empty and GONE, the badge is
 * also updated when the first visible item is near the top.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.StringUtils2;

class GroupChatScrollListener extends RecyclerView.OnScrollListener {

    final GroupChatActivity activity;

    GroupChatScrollListener(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Stores the raw RecyclerView scroll state (idle, dragging or settling) in the activity's
        // pendingCount field for other code to read.
        this.activity.pendingCount = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.activity.showAtMeTip();
            if (this.activity.chatLayout.getMessageLayout().isAtBottom()) {
                this.activity.hideNewMessageNum();
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Movements under 10 px either way are ignored; for example, dy = -6 leaves both the tip
        // and the badge as they are.
        if (Math.abs(dy) < 10) {
            return;
        }
        this.activity.hideAtMeTip();
        // Continues only when the new-message badge has no text and is GONE.
        if (!StringUtils2.isBlank(this.activity.newMessageNumView.getText().toString()) || this.activity.newMessageNumView.getVisibility() != View.GONE) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // A first visible position of 3 qualifies but 11 does not, and a null layout manager skips
        // the update.
        if (linearLayoutManager != null && linearLayoutManager.findFirstVisibleItemPosition() <= 10) {
            this.activity.updateNewMessageBadge(false);
        }
    }
}
