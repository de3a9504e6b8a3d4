/*
 * Opens the detail screen for one comment, passing the holder's context and dynamicInfo.
 */
package com.pelraria.busniess.community.video.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.ui.activity.CommentDetailActivity;
import com.pelraria.toast.UserErrorToaster;

class CommentClickListener implements View.OnClickListener {

    final CommentHolder holder;
    final CommentBean bean;

    CommentClickListener(CommentHolder holder, CommentBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The tracking hook runs before the null check, so a click is still recorded when no
        // comment is bound and only an error toast appears.
        TrackMethodHook.onClick(v);
        if(bean == null) {
            UserErrorToaster.showErrorMessage("评论不存在！");
            return;
        }
        CommentDetailActivity.start(holder.context, holder.dynamicInfo, bean);
    }
}
