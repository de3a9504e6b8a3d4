// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.business;

import android.app.Activity;

import com.sh.sdk.shareinstall.autologin.listener.AvoidPwdLoginListener;
import com.sh.sdk.shareinstall.autologin.listener.PreGetNumberListener;

/**
 * One carrier's one-key login: fetch the masked number ahead (pre-login), then show the
 * carrier's page and get the login token.
 */
public interface AutoLoginProvider {

    boolean isAuthPageShowing();

    void closeAuthPage();

    void preLogin(boolean preLoginOnly);

    void startAuth(Activity activity);

    void setPreGetNumberListener(PreGetNumberListener preGetNumberListener);

    void setAvoidPwdLoginListener(AvoidPwdLoginListener avoidPwdLoginListener);

    boolean isPreLoginSuccess();
}
