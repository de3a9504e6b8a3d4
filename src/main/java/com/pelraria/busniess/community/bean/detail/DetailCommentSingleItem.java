package com.pelraria.busniess.community.bean.detail;

import com.pelraria.busniess.community.bean.CommentBean;

import java.io.Serializable;

public class DetailCommentSingleItem extends DetailItem implements Serializable {

    private CommentBean commentBean;

    /**
     * Uses TYPE_COMMENT_SINGLE (5); holds a comment like DetailCommentItem but under its own type.
     */
    public DetailCommentSingleItem() {
        setType(5);
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
