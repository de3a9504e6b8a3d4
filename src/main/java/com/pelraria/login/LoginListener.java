package com.pelraria.login;

/**
 * Outcome callbacks for a login attempt; failure and result carry two strings.
 */
public interface LoginListener {
    void onLoginFailed(String str, String str2);

    void onLoginCancel();

    void onLoginResult(String str, String str2);

    void onLoginSuccess();
}
