// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.listener;

/**
 * One-key login readiness: set up, number fetched, and a code ("-1" while a fetch is still
 * running, so the caller asks again).
 */
public interface AvoidPwdLoginStatusCallBack {

    void callBack(boolean success, boolean enabled, String code);
}
