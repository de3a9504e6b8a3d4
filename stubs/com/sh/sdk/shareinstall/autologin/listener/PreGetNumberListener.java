// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.listener;

/**
 * The outcome of fetching the masked phone number ahead of a one-key login.
 */
public interface PreGetNumberListener {

    void onPreGetNumberSuccess(String loginTag);

    void onPreGetNumberError(String error);
}
