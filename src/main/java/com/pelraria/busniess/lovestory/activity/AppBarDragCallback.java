/*
 * Lets the app bar be dragged by touch only while the main activity's expanded flag is true, and
 * the flag is read again on every drag check.
 */
package com.pelraria.busniess.lovestory.activity;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

class AppBarDragCallback extends AppBarLayout.Behavior.DragCallback {

    final LoveStoryMainActivity activity;

    AppBarDragCallback(LoveStoryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return activity.expanded;
    }
}
