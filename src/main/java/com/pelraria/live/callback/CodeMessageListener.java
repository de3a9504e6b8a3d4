/*
 * One callback taking a result code first and a message second.
 */
package com.pelraria.live.callback;

public interface CodeMessageListener {
    void onResult(String code, String message);
}
