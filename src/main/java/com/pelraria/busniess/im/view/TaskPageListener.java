/*
 * Page-change listener for the float task pager. It stores the selected index, moves the dot
 * indicator when one exists, and records each selected task id in visibilityCache the first time
 * it is seen.
 */
package com.pelraria.busniess.im.view;

import com.pelraria.business.common.view.widget.cycleViewPager.InitRecycleViewpager;
import com.pelraria.busniess.im.bean.FloatTaskBean;

class TaskPageListener implements InitRecycleViewpager.PageChangeListener {
    final FloatTaskView view;

    TaskPageListener(FloatTaskView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int index) {
        view.curPosition = index;
        // dotIndicator may be null; the index is still stored.
        if (view.dotIndicator != null) {
            view.dotIndicator.setSelectOrder(index);
        }

        if (index >= 0 && index < view.tasks.size()) {
            FloatTaskBean taskBean = view.tasks.get(index);
            // Existing entries are left untouched, so revisiting a task changes nothing in the
            // cache.
            if (!view.visibilityCache.containsKey(taskBean.getId())) {
                view.visibilityCache.put(taskBean.getId(), true);
            }
        }
    }
}
