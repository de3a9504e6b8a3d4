/*
 * Swipes the activity's top card in the direction given at construction when run, and does nothing
 * if touchHelper is not yet set.
 */
package com.pelraria.busniess.mine.view.activity;

import androidx.recyclerview.widget.ItemTouchHelper;

class CpUserListShowStatusRunnable implements Runnable {

    final CpUserListActivity activity;
    final int position;

    CpUserListShowStatusRunnable(CpUserListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (activity.touchHelper == null) return;

        // Only ItemTouchHelper.LEFT and RIGHT trigger a swipe; any other value is ignored.
        switch (position) {
            case ItemTouchHelper.RIGHT:
                activity.touchHelper.swipe(ItemTouchHelper.RIGHT);
                break;
            case ItemTouchHelper.LEFT:
                activity.touchHelper.swipe(ItemTouchHelper.LEFT);
                break;
        }
    }
}
