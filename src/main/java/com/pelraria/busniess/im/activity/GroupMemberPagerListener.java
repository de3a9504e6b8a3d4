package com.pelraria.busniess.im.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Switching the member tab makes its pager the current one.
 */
class GroupMemberPagerListener extends ViewPager.SimpleOnPageChangeListener {
    final GroupMemberActivity activity;

    GroupMemberPagerListener(GroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.onPagerSelected(position);
    }
}
