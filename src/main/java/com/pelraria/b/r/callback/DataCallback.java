/*
 * Receives the extracted data string on success, or a failure code.
 */
package com.pelraria.b.r.callback;

public interface DataCallback {
    void onSuccess(String jsonObject);

    void onFailure(String message);
}
