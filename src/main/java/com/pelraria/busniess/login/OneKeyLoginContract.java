package com.pelraria.busniess.login;

/**
 * What the one-key (carrier number) screens hear from a login or bind request.
 */
public interface OneKeyLoginContract {

    interface OneKeyLoginListener {
        void onPrepared();

        void onTokenReceived(String token, String operatorType);

        void onLoginSuccess();

        void onLoginFailed(String code, String msg);
    }
}
