package com.pelraria.busniess.community.bean.detail;

import com.pelraria.busniess.community.bean.CommentBean;

import java.io.Serializable;

public class DetailCommentItem extends DetailItem implements Serializable {

    private CommentBean commentBean;

    /**
     * Uses TYPE_COMMENT; the comment bean is null until setCommentBean is called.
     */
    public DetailCommentItem() {
        setType(TYPE_COMMENT);
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
