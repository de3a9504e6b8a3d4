/*
 * Replaces one task row with an updated bean and refreshes that row; FamilyTaskPager posts it to
 * the main thread from its event observer.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.busniess.family.bean.FamilyTaskBean;

class FamilyTaskItemUpdater implements Runnable {
    final FamilyTaskPager pager;
    final int position;
    final Object tag;

    FamilyTaskItemUpdater(FamilyTaskPager pager, int i, Object tag) {
        this.pager = pager;
        this.position = i;
        this.tag = tag;
    }

    @Override
    public void run() {
        pager.taskList.set(position, (FamilyTaskBean) tag);
        // The adapter is notified at the list index plus one, so list index 2 refreshes adapter
        // row 3.
        pager.taskAdapter.notifyItemChanged(position + 1);
    }
}
