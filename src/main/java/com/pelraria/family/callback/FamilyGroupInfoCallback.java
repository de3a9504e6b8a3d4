/*
 * Delivers a FamilyGroupBasicBean, or signals that the group info was cleared.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyGroupBasicBean;

public interface FamilyGroupInfoCallback {
    void onGroupInfoLoaded(FamilyGroupBasicBean familyGroupBasicBean);

    void onGroupInfoCleared();
}
