/*
 * Holds one row of a detail list: a type code taken from the TYPE_ constants and an optional
 * DynamicInfo payload, both set through plain setters; the subclasses shown fix their type in
 * their constructors.
 */
package com.pelraria.busniess.community.bean.detail;

import com.pelraria.busniess.community.bean.DynamicInfo;

import java.io.Serializable;

public class DetailItem implements Serializable {

    public static final int TYPE_DYNAMIC = 0;

    public static final int TYPE_COMMENT_HEAD = 1;

    public static final int TYPE_COMMENT = 2;

    public static final int TYPE_COMMENT_EMPTY = 3;

    public static final int TYPE_COMMENT_ERROR = 4;

    public static final int TYPE_COMMENT_SINGLE = 5;

    public static final int TYPE_DYNAMCIN_CONTENT = 6;

    /**
     * Defaults to 0, which equals TYPE_DYNAMIC, whenever setType is never called.
     */
    private int type;

    private DynamicInfo dynamicInfo;

    public DynamicInfo getDynamicInfo() {
        return dynamicInfo;
    }

    public int getType() {
        return type;
    }

    public void setDynamicInfo(DynamicInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public void setType(int type) {
        this.type = type;
    }
}
