/*
 * Receives the result of posting a comment and reaches the video view through the owning
 * CommentInputListener. A rejected post opens a VerifyTipsDialog. A returned comment is wrapped as
 * a single DetailCommentItem and passed to refreshComments.
 */
package com.pelraria.busniess.community.video.view;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.detail.DetailCommentItem;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.community.dialog.VerifyTipsDialog;

import java.util.ArrayList;
import java.util.List;

class CommentPostCallback implements DynamicApi.CommentResultListener<CommentBean> {
    final CommentInputListener owner;

    CommentPostCallback(CommentInputListener listener) { owner = listener; }

    @Override public void onNotAllowed() { new VerifyTipsDialog(owner.view.getContext(), 1).show(); }

    @Override
    public void onSuccess(CommentBean commentBean) {
        // A null result is ignored, so nothing is added to the list.
        if (commentBean != null) {
            DetailCommentItem item = new DetailCommentItem();
            item.setDynamicInfo(owner.view.dynamicInfo);
            item.setCommentBean(commentBean);
            List<DetailCommentItem> list = new ArrayList<>();
            list.add(item);
            owner.view.refreshComments(true, list);
        }
    }

    @Override public void onFail(String msg) { }
}
