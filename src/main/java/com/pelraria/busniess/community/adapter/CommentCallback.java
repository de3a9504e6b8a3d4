/*
 * Result handler for a reply sent by ReplyInputListener; success and failure do nothing, and a
 * not-allowed result opens a VerifyTipsDialog on the activity reached through the reply listener's
 * adapter.
 */
package com.pelraria.busniess.community.adapter;

import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.community.dialog.VerifyTipsDialog;

class CommentCallback implements DynamicApi.CommentResultListener<CommentBean> {
    final ReplyInputListener parentListener;

    CommentCallback(ReplyInputListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onSuccess(CommentBean commentBean) {

    }

    @Override
    public void onFail(String error) {

    }

    @Override
    public void onNotAllowed() {
        new VerifyTipsDialog(parentListener.adapter.activity, 1).show();
    }
}
