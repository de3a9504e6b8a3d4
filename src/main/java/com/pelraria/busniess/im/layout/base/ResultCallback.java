package com.pelraria.busniess.im.layout.base;

/**
 * The result of a picker or camera screen opened for the chat input.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);
}
