/*
 * The two outcomes of an authorization prompt: success or cancellation.
 */
package com.pelraria.login.callback;

public interface AuthCancelListener {
    void onAuthSucceeded();

    void onCancel();
}
