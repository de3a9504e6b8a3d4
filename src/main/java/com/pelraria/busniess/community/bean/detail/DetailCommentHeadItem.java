package com.pelraria.busniess.community.bean.detail;

import java.io.Serializable;

public class DetailCommentHeadItem extends DetailItem implements Serializable {

    /**
     * Uses TYPE_COMMENT_HEAD; only the type distinguishes this row.
     */
    public DetailCommentHeadItem() {
        setType(TYPE_COMMENT_HEAD);
    }

}
