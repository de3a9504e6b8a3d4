/*
 * Row for the story body itself, typed TYPE_DETAIL; LoveStoryDetailHolder binds from its inherited
 * loveStoryInfo.
 */
package com.pelraria.busniess.lovestory.bean.detail;

import java.io.Serializable;

public class LoveStoryDetailItem extends LoveStoryItem implements Serializable {
    public LoveStoryDetailItem() {
        setType(TYPE_DETAIL);
    }
}
