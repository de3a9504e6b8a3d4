/*
 * Reports plain success or failure of an operation, with no details.
 */
package com.pelraria.videochat.callback;

public interface OperationCallback {

    void onSuccess();
    void onFail();
}
