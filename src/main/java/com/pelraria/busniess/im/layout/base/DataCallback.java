package com.pelraria.busniess.im.layout.base;

/**
 * Result of an IM operation: the data on success, or the module, code and message of the error.
 */
public interface DataCallback {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
