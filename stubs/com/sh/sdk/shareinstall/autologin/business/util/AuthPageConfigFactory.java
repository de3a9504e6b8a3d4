// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.business.util;

import cn.com.chinatelecom.account.sdk.AuthPageConfig;

/**
 * The Telecom login page's own layout settings; the app styles the page through AuthViewConfig,
 * so the page keeps its defaults.
 */
public class AuthPageConfigFactory {

    public static AuthPageConfig createConfig() {
        return new AuthPageConfig();
    }
}
