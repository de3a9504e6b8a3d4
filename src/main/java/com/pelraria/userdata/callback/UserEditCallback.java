/*
 * Delivers the parsed profile-edit result bean, or an error message on failure.
 */
package com.pelraria.userdata.callback;

import com.pelraria.busniess.userdata.bean.UserEditResultBean;

public interface UserEditCallback {

    void onSuccess(UserEditResultBean userEditResultBean);
    void onFail(String errorMsg);
}
