package com.sh.sdk.shareinstall.autologin.business.callback;

/**
 * The user's answer on a carrier's login page.
 */
public interface AuthCallback {

    void onAuthorize(String accountType);

    void onCancel(String accountType);
}
