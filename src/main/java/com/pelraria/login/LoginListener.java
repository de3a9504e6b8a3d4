/*
 * Callbacks a login flow uses to report failure, cancellation, results and success.
 */
package com.pelraria.login;

public interface LoginListener {
    void onLoginFailed(String code, String msg);

    void onLoginCancel();

    void onLoginResult(String code, String msg);

    void onLoginSuccess();
}
