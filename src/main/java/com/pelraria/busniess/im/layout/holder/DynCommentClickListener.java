/*
 * On tap, opens the post detail screen for the stored post id using the clicked view's context,
 * then sends view report 57 with no target view.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.community.ui.activity.DynamicDetailActivity;

class DynCommentClickListener implements View.OnClickListener {

    final CustomDynCommentTextHolder holder;
    final String postId;

    DynCommentClickListener(CustomDynCommentTextHolder holder, String postId) {
        this.holder = holder;
        this.postId = postId;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        DynamicDetailActivity.startById(view.getContext(), postId);
        // The report follows navigation, so an exception thrown by startById would also skip it.
        ViewReporter.reportDetailed("57", 1, "", "", null);
    }
}
