/*
 * Delivers a nickname query result: two nicknames, or an error message.
 */
package com.pelraria.userdata.callback;

public interface NickNameQueryCallback {

    void onSuccess(String manName, String womanName);
    void onFail(String errorMsg);
}
