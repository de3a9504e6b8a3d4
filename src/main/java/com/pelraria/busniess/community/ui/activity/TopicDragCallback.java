/*
 * Lets the app bar be dragged only while TopicDetailActivity reports its header as not fully
 * collapsed, using the headerExpanded flag that onOffsetChanged maintains.
 */
package com.pelraria.busniess.community.ui.activity;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

class TopicDragCallback extends AppBarLayout.Behavior.DragCallback {
    final TopicDetailActivity activity;

    TopicDragCallback(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return activity.headerExpanded;
    }
}
