/*
 * Callback for a request, receiving a typed result or an error code and message.
 */
package com.pelraria.callback;

public interface RequestCallback<T> {

    /**
     * 成功请求数据
     */
    void onSuccess(T t);

    /**
     * 返回错误信息
     */
    void onError(int code, String e);

}
