package com.pelraria.busniess.community.bean.detail;

public class DetailDynamicContentItem extends DetailItem {

    /**
     * Uses TYPE_DYNAMCIN_CONTENT; Serializable is inherited from DetailItem.
     */
    public DetailDynamicContentItem() {
        setType(TYPE_DYNAMCIN_CONTENT);
    }
}
