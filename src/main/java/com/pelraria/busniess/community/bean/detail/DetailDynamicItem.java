package com.pelraria.busniess.community.bean.detail;

import java.io.Serializable;

public class DetailDynamicItem extends DetailItem implements Serializable {

    /**
     * Type 0: the post itself, the first row of its detail list.
     */
    public DetailDynamicItem() {
        setType(TYPE_DYNAMIC);
    }

}
