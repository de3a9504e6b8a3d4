/*
 * Linear layout manager that always reports it cannot scroll vertically, so the RecyclerView using
 * it never scrolls its items vertically.
 */
package com.pelraria.busniess.mine.view.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 功能：禁止纵向滑动的线性布局管理器
 */
class UserDetailLinearLayoutManager extends LinearLayoutManager {

    final UserDetailActivity activity;

    UserDetailLinearLayoutManager(UserDetailActivity roof, Context context) {
        super(context);
        activity = roof;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
