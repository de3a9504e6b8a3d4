/*
 * Callback for loaded data: one method receives a status, message and result, and the other
 * receives only the data.
 */
package com.pelraria.callback;

public interface DataCallback<T> {
    void onDataLoaded(int success, String msg, T result);

    void onSuccess(T data);

}
