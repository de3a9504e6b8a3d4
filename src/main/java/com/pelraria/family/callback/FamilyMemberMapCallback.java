/*
 * Single-method callback carrying a success flag, members grouped in a string-keyed map, and
 * pageParams.
 */
package com.pelraria.family.callback;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;

import java.util.List;
import java.util.Map;

public interface FamilyMemberMapCallback {
    void onMemberMapLoaded(boolean success, Map<String, List<FamilyMemberInfo>> map, String pageParams);
}
