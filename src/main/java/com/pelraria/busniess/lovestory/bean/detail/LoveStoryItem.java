/*
 * Base row model for the love story detail list. Each subclass fixes type in its constructor to
 * one of the TYPE_ constants, and every row can carry the shared LoveStoryInfo. The holders check
 * the row subclass with instanceof before reading its data.
 */
package com.pelraria.busniess.lovestory.bean.detail;

import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;

import java.io.Serializable;

public class LoveStoryItem implements Serializable {

    /**
     * Distinct row kinds, 0 to 4; each subclass in this package sets exactly one of them.
     */
    public static final int TYPE_DETAIL = 0;
    public static final int TYPE_COMMENT_HEAD = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_COMMENT_EMPTY = 3;
    public static final int TYPE_COMMENT_ERROR = 4;

    private LoveStoryInfo loveStoryInfo;
    private int type;

    public LoveStoryInfo getLoveStoryInfo() {
        return loveStoryInfo;
    }

    public int getType() {
        return type;
    }

    public void setLoveStoryInfo(LoveStoryInfo loveStoryInfo) {
        this.loveStoryInfo = loveStoryInfo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
