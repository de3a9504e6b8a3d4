/*
 * List row for the comment load error state; its type is fixed to TYPE_COMMENT_ERROR in the
 * constructor.
 */
package com.pelraria.busniess.lovestory.bean.detail;

public class LoveStoryCommentErrorItem extends LoveStoryItem {
    public LoveStoryCommentErrorItem() {
        setType(TYPE_COMMENT_ERROR);
    }
}
