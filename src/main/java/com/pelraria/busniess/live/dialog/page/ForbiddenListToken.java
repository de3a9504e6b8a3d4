/*
 * A Gson TypeToken subclass capturing the generic type List<LiveUserInfoBean>, which
 * ForbiddenLoadCallback uses to decode the forbidden-user array.
 */
package com.pelraria.busniess.live.dialog.page;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;

import java.util.List;

class ForbiddenListToken extends TypeToken<List<LiveUserInfoBean>> {
    final ForbiddenLoadCallback outer;

    ForbiddenListToken(ForbiddenLoadCallback forbiddenLoadCallback) {
        this.outer = forbiddenLoadCallback;
    }
}
