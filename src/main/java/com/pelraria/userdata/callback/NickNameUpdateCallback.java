/*
 * Reports whether a nickname update succeeded, or the error message if not.
 */
package com.pelraria.userdata.callback;

public interface NickNameUpdateCallback {

    void onSuccess();
    void onFail(String errorMsg);
}
