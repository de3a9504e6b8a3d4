/*
 * Receives the extracted data string on success, or a failure code.
 */
package com.pelraria.b.r.callback;

public interface TextCallback {
    void onSuccess(String jsonObject);

    void onFailure(String message);
}
