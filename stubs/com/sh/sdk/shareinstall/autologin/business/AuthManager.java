// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.business;

import com.sh.sdk.shareinstall.autologin.bean.UnicomAuthThemeConfigModel;
import com.sh.sdk.shareinstall.autologin.business.callback.AuthCallback;

/**
 * What the Unicom login page shows and whom it answers: the theme, the masked number and the
 * callback, set before the page opens.
 */
public class AuthManager {

    private static final AuthManager INSTANCE = new AuthManager();

    private UnicomAuthThemeConfigModel themeConfig;
    private String mobile;
    private AuthCallback callback;

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public UnicomAuthThemeConfigModel getThemeConfig() {
        return themeConfig;
    }

    public void setThemeConfig(UnicomAuthThemeConfigModel themeConfig) {
        this.themeConfig = themeConfig;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public AuthCallback getCallback() {
        return callback;
    }

    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }
}
