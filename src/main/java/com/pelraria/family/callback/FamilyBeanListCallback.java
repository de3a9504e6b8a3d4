/*
 * Delivers a page of FamilyPageItem beans with the next pageParams, or an error.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyPageItem;

import java.util.List;

public interface FamilyBeanListCallback {
    void onFailure(String error);

    void onFamilyBeansLoaded(List<FamilyPageItem> list, String pageParams);
}
