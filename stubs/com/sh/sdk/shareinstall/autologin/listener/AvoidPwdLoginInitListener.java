// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.listener;

/**
 * Whether one-key login could be set up for this SIM's carrier.
 */
public interface AvoidPwdLoginInitListener {

    void onInitSuccess();

    void onInitError(String error);
}
