// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.listener;

/**
 * Told of the install parameters that came with this install (JSON text).
 */
public interface AppGetInstallListener {

    void onGetInstallFinish(String params);
}
