/*
 * Delivers a list of FamilyDetailInfo objects, or an error message.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyDetailInfo;

import java.util.List;

public interface FamilyInfoListCallback {
    void onFailure(String error);

    void onInfosLoaded(List<FamilyDetailInfo> list);
}
