/*
 * Same shape as OperationCallback: onSuccess with no data, or onError with a message.
 */
package com.pelraria.family.callback;

public interface SuccessErrorCallback {
    void onSuccess();

    void onError(String msg);
}
