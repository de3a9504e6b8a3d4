/*
 * Receives the operator's token result for one-key login. A token is forwarded to the manager's
 * requestLogin with "0" as the fourth argument. A failure, or a request to use another method,
 * sends the user to launchLastLogin and closes the operator page.
 */
package com.pelraria.login.auth;

import android.os.Bundle;

import com.pelraria.app.AppGlobals;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.common.drawable.StringUtils2;
import com.sh.sdk.shareinstall.autologin.AutoLoginManager;
import com.sh.sdk.shareinstall.autologin.listener.AvoidPwdLoginListener;
import com.xyz.qingtian.R;

class OneKeyLoginListener implements AvoidPwdLoginListener {
    final Bundle bundle;
    final OneKeyLoginManager manager;

    OneKeyLoginListener(OneKeyLoginManager oneKeyLoginManager, Bundle bundle) {
        this.manager = oneKeyLoginManager;
        this.bundle = bundle;
    }

    @Override
    public void onGetLoginTokenFaild(String type, String code, String msg) {
        int n = StringUtils2.toInt(code);
        // Only code 1002 adds a toast; every failure code still takes the fallback below.
        if (n == 1002) {
            UserErrorToaster.showErrorMessage(this.manager.context.getString(R.string.login_failed_please_try_another_way_to_login));
        }
        this.manager.launchLastLogin(AppGlobals.getContext(), this.bundle);
        AutoLoginManager.getInstance().closeOperatorActivity();
        // A token failure also unregisters the manager's resume listener from pause/resume
        // callbacks.
        AppLifecycleMonitor.removePauseResumeListener(this.manager.resumeListener);
    }

    @Override
    public void onGetLoginTokenSuccess(String type, String token, String extra) {
        this.manager.requestLogin(type, token, extra, "0", this.bundle);
    }

    @Override
    public void onOtherWayLogin() {
        this.manager.launchLastLogin(AppGlobals.getContext(), this.bundle);
        AutoLoginManager.getInstance().closeOperatorActivity();
    }
}
