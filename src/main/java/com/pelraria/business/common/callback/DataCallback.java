package com.pelraria.business.common.callback;

/**
 * The result of a load: the data, or a failure code and message.
 */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onFailure(int code, String msg);
}
