/*
 * Delivers a UserCardBean on success or an error message on failure.
 */
package com.pelraria.live.callback;

import com.pelraria.busniess.live.bean.UserCardBean;

public interface UserCardListener {

    void onCard(UserCardBean userCardBean);

    void onError(String msg);
}
