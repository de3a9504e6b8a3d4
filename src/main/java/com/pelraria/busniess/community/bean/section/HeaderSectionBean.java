/*
 * Section with no data of its own, tagged with type 1.
 */
package com.pelraria.busniess.community.bean.section;

public class HeaderSectionBean extends BaseSectionBean {

    public HeaderSectionBean() {
        setType(1);
    }
}
