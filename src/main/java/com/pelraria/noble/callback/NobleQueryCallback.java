/*
 * Callback that receives either a NobleQueryBean result or an error message string.
 */
package com.pelraria.noble.callback;

import com.pelraria.busniess.noble.bean.NobleQueryBean;

public interface NobleQueryCallback {
    void onSuccess(NobleQueryBean nobleQueryBean);
    void onError(String error);
}
