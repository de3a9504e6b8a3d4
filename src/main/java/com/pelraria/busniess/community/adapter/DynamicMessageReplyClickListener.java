/*
 * Builds a CommentBean describing the comment a message points to and asks the adapter to open the
 * reply dialog for it; ReplyInputListener later reads these same fields to address the reply.
 */
package com.pelraria.busniess.community.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.DynamicMessageInfo;
import com.pelraria.busniess.community.bean.UserInfoBean;
import com.pelraria.common.drawable.StringUtils2;

class DynamicMessageReplyClickListener implements View.OnClickListener {
    final DynamicMessageAdapter adapter;
    final DynamicMessageInfo info;

    DynamicMessageReplyClickListener(DynamicMessageAdapter adapter, DynamicMessageInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        CommentBean commentBean = new CommentBean();
        UserInfoBean userInfoBean = new UserInfoBean();
        // The author id comes from commentOriginator, while name and avatar come from the
        // message's username and head image; that name also fills the dialog's reply hint.
        userInfoBean.setUserId(info.getCommentOriginator());
        userInfoBean.setUserName(info.getUsername());
        userInfoBean.setUserType(StringUtils2.toInt(info.getCommentUserType()));
        userInfoBean.setAvatar(info.getHeadImage());
        commentBean.setUserInfo(userInfoBean);
        commentBean.setCommentLevel(StringUtils2.toInt(info.getCommentLevel()));
        commentBean.setActionObjectId(info.getPostId());
        commentBean.setSecondCommentId(info.getSecondCommentId());
        // The comment id goes in requestId, which ReplyInputListener sends on as the reply's
        // target key.
        commentBean.setRequestId(info.getCommentId());
        adapter.showReplyDialog(commentBean);
    }
}
