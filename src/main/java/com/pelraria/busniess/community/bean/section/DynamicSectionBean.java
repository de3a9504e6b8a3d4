/*
 * Section wrapping a single DynamicInfo; the constructor sets type 0, and the info stays null
 * until setDynamicInfo is called.
 */
package com.pelraria.busniess.community.bean.section;

import com.pelraria.busniess.community.bean.DynamicInfo;

public class DynamicSectionBean extends BaseSectionBean {

    private DynamicInfo dynamicInfo;

    public DynamicSectionBean() {
        setType(0);
    }

    public void setDynamicInfo(DynamicInfo dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public DynamicInfo getDynamicInfo() {
        return dynamicInfo;
    }
}
