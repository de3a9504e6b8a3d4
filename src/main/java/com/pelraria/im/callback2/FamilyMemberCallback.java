/*
 * Receives the role, manager flag, top member and sign flag parsed by FamilyInfoParser.
 */
package com.pelraria.im.callback2;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;

public interface FamilyMemberCallback {
    void onFamilyMember(String role, String isManager, FamilyMemberInfo info, String isSign);
}
