/*
 * Marks a list row as the empty-comments state by fixing its type to TYPE_COMMENT_EMPTY.
 */
package com.pelraria.busniess.lovestory.bean.detail;

public class LoveStoryCommentEmptyItem extends LoveStoryItem {
    public LoveStoryCommentEmptyItem() {
        setType(TYPE_COMMENT_EMPTY);
    }
}
