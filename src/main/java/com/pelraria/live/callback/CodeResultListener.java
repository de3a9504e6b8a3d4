/*
 * One callback that receives a single result code as a string.
 */
package com.pelraria.live.callback;

public interface CodeResultListener {
    void onResult(String code);
}
