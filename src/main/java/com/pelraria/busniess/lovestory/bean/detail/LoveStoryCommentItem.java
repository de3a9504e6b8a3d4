/*
 * Row for a single comment: the constructor sets TYPE_COMMENT, and the comment data travels in
 * commentInfo, which LoveStoryCommentHolder reads on bind.
 */
package com.pelraria.busniess.lovestory.bean.detail;

import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;

import java.io.Serializable;

public class LoveStoryCommentItem extends LoveStoryItem implements Serializable {
    /**
     * Null until setCommentInfo is called; LoveStoryCommentHolder.bind dereferences it with no
     * null check, so it must be set before the row is bound.
     */
    private LoveStoryCommentInfo commentInfo;

    public LoveStoryCommentItem() {
        setType(TYPE_COMMENT);
    }

    public LoveStoryCommentInfo getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(LoveStoryCommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }
}
