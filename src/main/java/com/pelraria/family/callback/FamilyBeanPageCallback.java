/*
 * Delivers an unpaged list of FamilyPageItem beans, or an error message.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyPageItem;

import java.util.List;

public interface FamilyBeanPageCallback {
    void onBeansLoaded(List<FamilyPageItem> list);

    void onFailure(String error);
}
