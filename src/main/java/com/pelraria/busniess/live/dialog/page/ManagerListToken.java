/*
 * A Gson TypeToken subclass capturing the generic type List<LiveUserInfoBean>, which
 * ManagerLoadCallback uses to decode the admin array.
 */
package com.pelraria.busniess.live.dialog.page;

import com.google.gson.reflect.TypeToken;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;

import java.util.List;

class ManagerListToken extends TypeToken<List<LiveUserInfoBean>> {
    final ManagerLoadCallback outer;

    ManagerListToken(ManagerLoadCallback managerLoadCallback) {
        this.outer = managerLoadCallback;
    }
}
