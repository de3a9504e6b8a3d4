/*
 * Same shape as the group-info callback: a loaded FamilyGroupBasicBean, or a cleared signal.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyGroupBasicBean;

public interface FamilyGroupLoadCallback {
    void onGroupLoaded(FamilyGroupBasicBean familyGroupBasicBean);

    void onGroupCleared();
}
