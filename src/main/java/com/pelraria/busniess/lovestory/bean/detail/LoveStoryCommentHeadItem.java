/*
 * Row that heads the comment section; it carries only TYPE_COMMENT_HEAD and the inherited story
 * info, which LoveStoryCommentHeadHolder reads for the count.
 */
package com.pelraria.busniess.lovestory.bean.detail;

import java.io.Serializable;

public class LoveStoryCommentHeadItem extends LoveStoryItem implements Serializable {

    public LoveStoryCommentHeadItem() {
        setType(TYPE_COMMENT_HEAD);
    }
}
