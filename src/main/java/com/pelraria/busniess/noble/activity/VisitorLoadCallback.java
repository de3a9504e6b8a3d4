/*
 * Receives one page of visitors for the activity, merges it into the activity's shared list and
 * cursor, and settles the list's refresh and load-more state. isFresh records which kind of
 * request created this instance, so the matching indicator is the one stopped.
 */
package com.pelraria.busniess.noble.activity;

import android.text.TextUtils;

import com.pelraria.busniess.noble.bean.NobleVisitorBean;
import com.pelraria.noble.callback.NobleVisitorCallback;

import java.util.List;

class VisitorLoadCallback implements NobleVisitorCallback {
    final boolean isFresh;
    final NobleVisitorRecordActivity activity;

    VisitorLoadCallback(NobleVisitorRecordActivity activity,boolean isFresh) {
        this.activity = activity;
        this.isFresh = isFresh;
    }

    @Override
    public void onError(String msg) {
        if (isFresh) {
            activity.recyclerView.refreshComplete();
        } else {
            // A failed page leaves load-more enabled so scrolling to the end can retry.
            activity.recyclerView.setNoMore(false);
        }
        activity.updateEmptyView();
    }

    @Override
    public void onSuccess(List<NobleVisitorBean> visitors,String cursor) {
        boolean no = false;
        if (visitors.size() > 0) {
            // An empty cursor means this is the first page, so replace the list
            if (TextUtils.isEmpty(activity.cursor)) activity.visitors.clear();
            activity.visitors.addAll(visitors);
            activity.adapter.notifyDataSetChanged();
            // Assigned only after the clear check above, which relies on the previous cursor still
            // being in place.
            activity.cursor = cursor;
        } else {
            // An empty page marks the end of the list; the stored list and cursor stay as they
            // were.
            no = true;
        }
        if (isFresh) {
            activity.recyclerView.refreshComplete();
        }
        activity.recyclerView.setNoMore(no);
        activity.updateEmptyView();
    }
}
