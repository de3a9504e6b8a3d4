/*
 * Gives Gson the full generic type List<UserInfoEntity> when it parses the reply's list field.
 */
package com.pelraria.busniess.maintab.hot.page;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

import java.util.List;

class UserInfoListToken extends TypeToken<List<UserInfoEntity>> {
  UserInfoListToken(MainTabHotPager holder) {
    this.holder = holder; } 
  private final MainTabHotPager holder; }
