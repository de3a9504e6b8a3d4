/*
 * FamilyMemberListHandler calls this with the parsed members and pageParams, or with a failure
 * message.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;

import java.util.List;

public interface FamilyMemberListCallback {
    void onFailure(String error);

    void onMembersLoaded(List<FamilyMemberInfo> list, String pageParams);
}
