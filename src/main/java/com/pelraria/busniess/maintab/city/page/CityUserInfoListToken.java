/*
 * Carries the generic type List<UserInfoEntity> for Gson, which MainTabCityPager uses to parse the
 * "list" field of the city feed reply.
 */
package com.pelraria.busniess.maintab.city.page;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

import java.util.List;

class CityUserInfoListToken extends TypeToken<List<UserInfoEntity>> {
    final MainTabCityPager pager;

    CityUserInfoListToken(MainTabCityPager mainTabCityPager) {
        this.pager = mainTabCityPager;
    }
}
