/*
 * Plain completion callback: onSuccess with no data, or onError with a message.
 */
package com.pelraria.family.callback;

public interface OperationCallback {
    void onSuccess();

    void onError(String msg);
}
