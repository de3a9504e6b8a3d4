/*
 * Gson type token for List<UserInfoEntity>; onSuccess builds one to read the response's "list"
 * array as typed user entries.
 */
package com.pelraria.busniess.maintab.recommoned;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

import java.util.List;

class RecommendUserListType extends TypeToken<List<UserInfoEntity>> {
    final MainTabRecommendPager pager;

    RecommendUserListType(MainTabRecommendPager mainTabRecommendPager) {
        this.pager = mainTabRecommendPager;
    }
}
