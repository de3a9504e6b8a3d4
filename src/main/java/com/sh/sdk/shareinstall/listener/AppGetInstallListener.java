package com.sh.sdk.shareinstall.listener;

/**
 * Told of the install parameters that came with this install (JSON text).
 */
public interface AppGetInstallListener {

    void onGetInstallFinish(String params);
}
