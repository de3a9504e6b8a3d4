/*
 * Reply of listForbiddenUser, with msg first and code second.
 */
package com.pelraria.live.callback;

public interface ForbiddenListCallback {
    void onResult(String msg, String code);
}
