package com.pelraria.busniess.community.bean.detail;

import java.io.Serializable;

public class DetailCommentHeadItem extends DetailItem implements Serializable {

    /**
     * Uses TYPE_COMMENT_HEAD (1); only the type distinguishes this row.
     */
    public DetailCommentHeadItem() {
        setType(1);
    }

}
