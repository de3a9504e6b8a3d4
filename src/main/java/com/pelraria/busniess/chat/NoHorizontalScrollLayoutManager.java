/*
 * Chat layout manager that reports it cannot scroll horizontally, so the list only moves
 * vertically; it holds its controller but never reads it here.
 */
package com.pelraria.busniess.chat;

import android.content.Context;

import com.pelraria.business.widget.ScrollableLinearLayoutManager;

class NoHorizontalScrollLayoutManager extends ScrollableLinearLayoutManager {

    final ChatListController owner;

    NoHorizontalScrollLayoutManager(ChatListController l, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        owner = l;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
