// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.listener;

/**
 * The outcome of ShareInstall.init.
 */
public interface SDKInitListener {

    void onSuccess();

    void onError(String error);
}
