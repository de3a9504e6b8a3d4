/*
 * Single-method callback that receives one result value of type T.
 */
package com.xyz.qingtian.apng.loader;

public interface ResultCallback<T> {
    void call(T data);
}
