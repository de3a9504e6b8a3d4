/*
 * Result callback for the grow-up task view. A result shows the view and passes isTabShow to
 * showAvailable; a failure hides the view entirely.
 */
package com.pelraria.busniess.im.view;

import android.view.View;

import com.pelraria.widget.callback.BooleanResultCallback;

class VisibilityCallback implements BooleanResultCallback {
    final TaskWomanGrowUpView view;

    VisibilityCallback(TaskWomanGrowUpView view) {
        this.view = view;
    }

    @Override
    public void onResult(boolean isTabShow) {
        view.setVisibility(View.VISIBLE);
        view.showAvailable(isTabShow);
    }

    @Override
    public void onFailure() {
        view.setVisibility(View.GONE);
    }
}
