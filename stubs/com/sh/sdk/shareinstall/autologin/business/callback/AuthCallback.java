// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.business.callback;

/**
 * The user's answer on a carrier's login page.
 */
public interface AuthCallback {

    void onAuthorize(String accountType);

    void onCancel(String accountType);
}
