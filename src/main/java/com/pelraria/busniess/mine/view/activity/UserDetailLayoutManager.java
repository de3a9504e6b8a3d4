/*
 * Grid layout manager for the user detail activity that reports it cannot scroll vertically, so
 * the RecyclerView using it does not scroll its content on that axis.
 */
package com.pelraria.busniess.mine.view.activity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class UserDetailLayoutManager extends GridLayoutManager {

    final UserDetailActivity activity;
    UserDetailLayoutManager(UserDetailActivity host, Context context, int spanCount) {
        super(context, spanCount);
        activity = host;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
