package com.pelraria.busniess.community.bean.detail;

import java.io.Serializable;

public class DetailCommentEmptyItem extends DetailItem implements Serializable {

    /**
     * Uses TYPE_COMMENT_EMPTY from DetailItem; this row carries no comment.
     */
    public DetailCommentEmptyItem() {
        setType(TYPE_COMMENT_EMPTY);
    }

}
