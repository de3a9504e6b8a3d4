// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.listener;

/**
 * The outcome of a one-key login: the carrier's token (type "1" Telecom, "3" Unicom), a failure
 * with its code, or the user choosing another way to log in.
 */
public interface AvoidPwdLoginListener {

    void onGetLoginTokenSuccess(String type, String token, String extra);

    void onGetLoginTokenFaild(String type, String code, String msg);

    void onOtherWayLogin();
}
