/*
 * Gson type token that fixes the list element type as CloseFriendBean, so parsed lists hold beans
 * rather than maps.
 */
package com.pelraria.busniess.friends.base;

import com.pelraria.busniess.friends.bean.CloseFriendBean;

import java.util.List;

 class GuardianListType extends com.google.gson.reflect.TypeToken<List<CloseFriendBean>> {
    final GuardianListCallback parent;

     GuardianListType(GuardianListCallback parent) {
        super();
        this.parent = parent;
    }
}
