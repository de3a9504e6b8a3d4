package com.pelraria.busniess.community.bean.detail;

import com.pelraria.busniess.community.bean.CommentBean;

import java.io.Serializable;

public class DetailCommentItem extends DetailItem implements Serializable {

    private CommentBean commentBean;

    /**
     * Uses TYPE_COMMENT (2); the comment bean is null until setCommentBean is called.
     */
    public DetailCommentItem() {
        setType(2);
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
