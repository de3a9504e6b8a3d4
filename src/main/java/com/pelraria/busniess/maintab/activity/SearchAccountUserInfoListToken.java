/*
 * Gives Gson the full generic type List<UserInfoEntity>, which the subclass keeps in its
 * superclass signature for getType() to read.
 */
package com.pelraria.busniess.maintab.activity;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

import java.util.List;

class SearchAccountUserInfoListToken extends TypeToken<List<UserInfoEntity>> {
    final SearchAcountActivity activity;

    SearchAccountUserInfoListToken(SearchAcountActivity searchActivity) {
        this.activity = searchActivity;
    }
}
