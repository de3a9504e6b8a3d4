package com.pelraria.busniess.community.bean.detail;

import com.pelraria.busniess.community.bean.CommentBean;

import java.io.Serializable;

public class DetailCommentSingleItem extends DetailItem implements Serializable {

    private CommentBean commentBean;

    /**
     * Uses TYPE_COMMENT_SINGLE; holds a comment like DetailCommentItem but under its own type.
     */
    public DetailCommentSingleItem() {
        setType(TYPE_COMMENT_SINGLE);
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
