package com.pelraria.busniess.community.bean.detail;

import java.io.Serializable;

public class DetailCommentErrorItem extends DetailItem implements Serializable {

    /**
     * Uses TYPE_COMMENT_ERROR; this row holds no comment data.
     */
    public DetailCommentErrorItem() {
        setType(TYPE_COMMENT_ERROR);
    }

}
