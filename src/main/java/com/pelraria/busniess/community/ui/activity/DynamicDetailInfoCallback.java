/*
 * Handles the result of loading a dynamic's details for DynamicDetailActivity. A non-null result
 * hides errorView, stores it as activity.dynamicInfo, builds the header and only then loads
 * comments, which read that field. A null result and a request error are treated the same way: the
 * list is cleared and errorView is shown.
 */
package com.pelraria.busniess.community.ui.activity;

import android.view.View;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.callback.RequestCallback;

class DynamicDetailInfoCallback implements RequestCallback<DynamicInfo> {

    final DynamicDetailActivity activity;

    DynamicDetailInfoCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DynamicInfo dynamicInfo) {
        if (dynamicInfo != null) {
            activity.errorView.setVisibility(View.GONE);
            activity.dynamicInfo = dynamicInfo;
            activity.setupHeader();
            activity.loadComments();
        } else {
            activity.items.clear();
            activity.adapter.notifyDataSetChanged();
            activity.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int i, String s) {
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
