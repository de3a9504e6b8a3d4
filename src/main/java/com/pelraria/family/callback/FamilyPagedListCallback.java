/*
 * FamilyMemberPageHandler delivers the parsed FamilyRoomInfo entries and pageParams here, or a
 * failure message.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyRoomInfo;

import java.util.List;

public interface FamilyPagedListCallback {
    void onFailure(String error);

    void onPagedLoaded(List<FamilyRoomInfo> familyRoomInfo, String pageParams);
}
