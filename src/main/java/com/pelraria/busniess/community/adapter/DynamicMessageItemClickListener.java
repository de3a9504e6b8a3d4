/*
 * Opens the post a message refers to, choosing the detail screen by specialColumn, or shows an
 * error toast when the post status is not "4"; rows marked by
 * DynamicMessageAdapter.updatePostStatus fall into the toast branch.
 */
package com.pelraria.busniess.community.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.DynamicMessageInfo;
import com.pelraria.busniess.community.ui.activity.DynamicDetailActivity;
import com.pelraria.busniess.lovestory.activity.LoveStoryDetailActivity;
import com.pelraria.toast.UserErrorToaster;

class DynamicMessageItemClickListener implements View.OnClickListener {
    final DynamicMessageAdapter adapter;
    final DynamicMessageInfo info;

    DynamicMessageItemClickListener(DynamicMessageAdapter adapter, DynamicMessageInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Comparing from the literal keeps a null status from throwing; it simply counts as not
        // "4".
        if ("4".equals(info.getPostStatus())) {
            // TextUtils.equals accepts null, so a missing specialColumn opens
            // DynamicDetailActivity.
            if(TextUtils.equals(info.getSpecialColumn(),"4")){
                LoveStoryDetailActivity.startById(adapter.activity, info.getPostId());
            }else{
                DynamicDetailActivity.startById(adapter.activity, info.getPostId());
            }

        } else {
            UserErrorToaster.showErrorMessage("该条动态已删除");
        }
    }
}
