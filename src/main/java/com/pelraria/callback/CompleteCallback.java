/*
 * Generic callback that delivers one result value when an operation completes.
 */
package com.pelraria.callback;

public interface CompleteCallback<T> {

    void onComplete(T t);
}
