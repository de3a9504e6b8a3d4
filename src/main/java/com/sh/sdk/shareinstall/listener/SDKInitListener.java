package com.sh.sdk.shareinstall.listener;

/**
 * The outcome of ShareInstall.init.
 */
public interface SDKInitListener {

    void onSuccess();

    void onError(String error);
}
