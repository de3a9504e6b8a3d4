/*
 * Delivers one FamilyMemberInfo, or a failure with an error message and a nickname.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;

public interface FamilyMemberCallback {
    void onMemberLoaded(FamilyMemberInfo familyMemberInfo);

    void onMemberFailed(String errorMsg, String nickName);
}
