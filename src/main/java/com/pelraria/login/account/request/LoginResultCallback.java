/*
 * Dispatches a third-party login response by its code. Code "0" hands the response to the owner
 * and signals onLoginInfoReady(null). Codes "96" and "911" open dialogs whose callbacks can repeat
 * the login after setting a flag on the shared loginInfo. Code "105" reports failure and then
 * shows a dialog. Any other code reports the server message.
 */
package com.pelraria.login.account.request;

import android.os.Build;
import android.text.TextUtils;

import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.busniess.login.bean.LoginResponseInfo;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.domain.ActivityStack;
import com.pelraria.login.callback.LoginInfoListener;
import com.pelraria.login.util.LoginNavigator;
import com.pelraria.net.ResponseListener;

class LoginResultCallback implements ResponseListener {

    final ThirdPartyLoginHelper owner;
    final LoginInfoListener listener;
    final LoginInfo loginInfo;

    LoginResultCallback(ThirdPartyLoginHelper owner, LoginInfoListener listener, LoginInfo loginInfo) {
        this.owner = owner;
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    @Override
    public void onSuccess(String result) {
        // An empty body is reported as platform, -1 and a fixed network-error message.
        if (TextUtils.isEmpty(result)) {
            if (listener != null) {
                listener.onVerifyResult(loginInfo.getPlatform(), -1, "网络异常", "", "");
            }
            return;
        }
        LoginResponseInfo loginResponseInfo = JsonUtils.fromJson(result, LoginResponseInfo.class);
        // An unparsable body returns without notifying the listener.
        if (loginResponseInfo == null) return;

        if ("0".equals(loginResponseInfo.getCode())) {
            owner.handleLoginResponse(loginResponseInfo, loginInfo.getPlatform());
            if (listener != null) listener.onLoginInfoReady(null);
        } else if ("96".equals(loginResponseInfo.getCode())) {
            // The action sheet needs a live activity. If the owner's activity is finishing or
            // destroyed, nothing is shown and the listener is not called. The version check guards
            // isDestroyed, which exists only from API 17.
            if (owner.activity.isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && owner.activity.isDestroyed()) return;
            DialogFactory.showActionSheetNoCancel(owner.activity, loginResponseInfo.getMessage(), "", new ReRegisterCallback(this)).show();
        } else if ("911".equals(loginResponseInfo.getCode())) {
            // This dialog is shown on the top activity of ActivityStack, not on the owner's
            // activity.
            LoginNavigator.showRecoverAccountDialog(ActivityStack.top(), loginResponseInfo.getMessage(), new DestroyConfirmCallback(this));
        } else if ("105".equals(loginResponseInfo.getCode())) {
            // The failure is reported before the dialog appears, which is why the dialog's own
            // callback does nothing.
            if (listener != null) listener.onVerifyResult(loginInfo.getPlatform(), -1, "", "", "");
            LoginNavigator.showContactServiceDialog(ActivityStack.top(), loginResponseInfo.getMessage(), new DialogNoOpCallback(this));
        } else {
            if (listener != null) {
                listener.onVerifyResult(loginInfo.getPlatform(), -1, loginResponseInfo.getMessage(), "", "");
            }
        }
    }
}
