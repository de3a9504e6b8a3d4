/*
 * A retry tap on the error view reloads the dynamic through owner.loadDynamicById, using the
 * dynamicId the activity already holds.
 */
package com.pelraria.busniess.community.ui.activity;

import android.view.View;

import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;

class DynamicErrorRetryListener implements CommunityErrorView.ErrorClickListener {

    final DynamicDetailActivity owner;

    DynamicErrorRetryListener(DynamicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRetryClick(View view) {
        owner.loadDynamicById(owner.dynamicId);
    }
}
