/*
 * Handles the server's answer to a reply sent from ReplyInputListener. On success the new reply
 * goes to the front of the parent comment's preview list and the preview is bound again. When
 * posting is not allowed, a verification dialog opens.
 */
package com.pelraria.busniess.community.video.holder;

import com.pelraria.busniess.community.api.DynamicApi;
import com.pelraria.community.dialog.VerifyTipsDialog;
import com.pelraria.busniess.community.bean.CommentBean;

import java.util.ArrayList;

class CommentAddCallback implements DynamicApi.CommentResultListener<CommentBean> {

    private final ReplyInputListener outer;

    CommentAddCallback(ReplyInputListener outerListener) {
        outer = outerListener;
    }

    @Override
    public void onNotAllowed() {
        new VerifyTipsDialog(outer.commentHolder.context, 1).show();
    }

    /**
     * A null result changes nothing. Index 0 keeps the newest reply on top. When the preview or
     * its list is missing, a new one-item list is attached so that bindPreview has data.
     */
    @Override
    public void onSuccess(CommentBean bean) {
        if(bean == null){
            return;
        }
        CommentBean.PreviewBean previewBean = outer.commentHolder.commentBean.getPreview();

        if (previewBean != null && previewBean.getList() != null) {
            previewBean.getList().add(0, bean);
        } else {
            CommentBean.PreviewBean tempBean = new CommentBean.PreviewBean();
            ArrayList<CommentBean> commentList = new ArrayList<>();
            commentList.add(0, bean);
            tempBean.setList(commentList);
            outer.commentHolder.commentBean.setPreview(tempBean);
        }
        outer.commentHolder.bindPreview(outer.commentHolder.commentBean,0);
    }

    @Override
    public void onFail(String content) {
    }
}
