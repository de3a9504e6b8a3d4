/*
 * Callback that receives a list of NobleVisitorBean results, with success also carrying a message
 * string, or an error message alone.
 */
package com.pelraria.noble.callback;

import com.pelraria.busniess.noble.bean.NobleVisitorBean;

import java.util.List;

public interface NobleVisitorCallback {
    void onSuccess(List<NobleVisitorBean> nobleVisitorBeans, String errorMsg);
    void onError(String errorMsg);
}
