/*
 * Runs the same one-click login flow through UniAccountHelper, tagged "3". preLogin calls
 * getLoginPhone and stores the returned accessCode and mobile, and a non-empty accessCode serves
 * as the pre-login success marker. startAuthPage hands the mobile and loginCallback to AuthManager
 * and launches UnicomLoginAuthActivity. The callback trades accessCode for an access token through
 * getLoginToken on authorize, or reports "1001" on cancel. As with the CtAuth helper, every token
 * failure starts a silent preLogin(true) before the listener is told.
 */
package com.sh.sdk.shareinstall.autologin.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sh.sdk.shareinstall.autologin.bean.UnicomAuthThemeConfigModel;
import com.sh.sdk.shareinstall.autologin.business.callback.AuthCallback;
import com.sh.sdk.shareinstall.autologin.business.util.LoginResultChecker;
import com.sh.sdk.shareinstall.autologin.business.ui.UnicomLoginAuthActivity;
import com.sh.sdk.shareinstall.autologin.listener.AvoidPwdLoginListener;
import com.sh.sdk.shareinstall.autologin.listener.PreGetNumberListener;
import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import org.json.JSONObject;

public class UnicomAuthLoginHelper implements AutoLoginProvider {

    private Context context;
    private String appId = "";
    private String appSecret = "";
    private AvoidPwdLoginListener avoidPwdLoginListener;
    private PreGetNumberListener preGetNumberListener;
    private UniAccountHelper accountHelper;
    /**
     * A non-empty value means a usable pre-login. It is cleared on pre-login failure and as soon
     * as a token request returns.
     */
    private String accessCode = "";
    /**
     * Holds the number from the last pre-login that carried resultData; failures do not clear it.
     */
    private String mobile = "";

    /**
     * Call this first, because preLogin and the callback dereference accountHelper. The theme is
     * stored in AuthManager for the auth page to read.
     */
    public void init(Context context, String appId, String appSecret, UnicomAuthThemeConfigModel themeConfigModel) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.accountHelper = UniAccountHelper.getInstance();
        this.accountHelper.init(context, appId, appSecret);
        // 保存样式
        AuthManager.getInstance().setThemeConfig(themeConfigModel);
    }

    @Override
    public boolean isAuthPageShowing() {
        Activity unicomAuthPageContext = UnicomLoginAuthActivity.getCurrentPage();
        if (unicomAuthPageContext != null && !unicomAuthPageContext.isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

    public void closeAuthPage() {
        Activity unicomAuthPageContext = UnicomLoginAuthActivity.getCurrentPage();
        if (unicomAuthPageContext != null && !unicomAuthPageContext.isFinishing()) {
            unicomAuthPageContext.finish();
        }
        if (isAuthPageShowing()) {
            EventReporter.report(context, "3", "10008");
        }
    }

    @Override
    public void preLogin(final boolean preLoginOnly) {
        EventReporter.report(context, "3", "10001");

        accountHelper.setTimeout(5000, 5000, 10000);
        accountHelper.getLoginPhone(context, new ResultListener() {
            @Override
            public void onResult(String result) {
                try {
                    JSONObject tokenJsonObj = new JSONObject(result);
                    String resultCode = tokenJsonObj.optString("resultCode");
                    String resultDataStr = tokenJsonObj.optString("resultData");
                    // Here resultData is a JSON string that is parsed separately. Values are
                    // stored before resultCode is checked, so the failure branch must clear
                    // accessCode again.
                    if (!TextUtils.isEmpty(resultDataStr)) {
                        JSONObject resultDataObj = new JSONObject(resultDataStr);
                        accessCode = resultDataObj.optString("accessCode");
                        mobile = resultDataObj.optString("mobile");
                    }
                    // Whether the pre-login succeeded is decided by LoginResultChecker comparing
                    // resultCode against "0".
                    if (!LoginResultChecker.check("0", resultCode)) {
                        notifyPreGetNumberError("unicom prelogin faild: " + tokenJsonObj.optString("resultMsg"), resultCode);
                        if (!preLoginOnly) {
                            notifyTokenFailed(resultCode, "unicom prelogin faild: " + tokenJsonObj.optString("resultMsg"));
                        }
                        accessCode = "";
                        return;
                    }

                    // On success the pre-login listener receives the mobile number, not the access
                    // code.
                    notifyPreGetNumberSuccess();
                    if (!preLoginOnly) {
                        startAuthPage();
                    }
                } catch (Exception e) {
                    notifyPreGetNumberError("unicom prelogin faild:" + e.toString(), "");
                    if (!preLoginOnly) {
                        notifyTokenFailed("1002", "unicom prelogin faild:" + e.toString());
                    }
                    accessCode = "";
                }
            }
        });
    }

    @Override
    public void startAuth(Activity activity) {
        this.preGetNumberListener = null;
        // Without a stored accessCode, preLogin(false) opens the page once its pre-login succeeds.
        if (TextUtils.isEmpty(accessCode)) {
            preLogin(false);
            return;
        }
        startAuthPage();
    }

    public void setAvoidPwdLoginListener(AvoidPwdLoginListener avoidPwdLoginListener) {
        this.avoidPwdLoginListener = avoidPwdLoginListener;
    }

    @Override
    public void setPreGetNumberListener(PreGetNumberListener preGetNumberListener) {
        this.preGetNumberListener = preGetNumberListener;
    }

    @Override
    public boolean isPreLoginSuccess() {
        // This is derived from accessCode rather than from a separate flag.
        return !TextUtils.isEmpty(accessCode);
    }

    /**
     * The page reads the mobile number and callback from AuthManager, so these are set before
     * launching. FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context.
     */
    public void startAuthPage() {
        AuthManager.getInstance().setMobile(mobile);
        AuthManager.getInstance().setCallback(loginCallback);
        Intent intent = new Intent(context, UnicomLoginAuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        EventReporter.report(context, "3", "10003");
    }

    /**
     * Only account type "3" is handled; other types are ignored.
     */
    private AuthCallback loginCallback = new AuthCallback() {
        @Override
        public void onAuthorize(String accountType) {
            if ("3".equals(accountType)) {
                accountHelper.getLoginToken(context, accessCode, new ResultListener() {
                    @Override
                    public void onResult(String result) {
                        // The code is cleared before parsing, whatever the outcome, so the next
                        // startAuth needs a new pre-login unless the silent one refills it.
                        accessCode = "";
                        try {
                            JSONObject tokenJsonObj = new JSONObject(result);
                            // In this response resultCode is an int and resultData is a JSON
                            // object, unlike the string forms in the pre-login response.
                            int resultCode = tokenJsonObj.optInt("resultCode");
                            if (resultCode != 0) {
                                notifyTokenFailed(resultCode + "", "unicom prelogin faild: " + tokenJsonObj.optString("resultMsg"));
                                return;
                            }
                            JSONObject resultDataObj = tokenJsonObj.optJSONObject("resultData");
                            if (resultDataObj == null) {
                                notifyTokenFailed(resultCode + "", "unicom prelogin faild: resultData is null");
                                return;
                            }
                            String loginAccessToken = resultDataObj.optString("access_token");
                            // An empty access_token counts as a failure even when resultCode is 0.
                            if (TextUtils.isEmpty(loginAccessToken)) {
                                notifyTokenFailed(resultCode + "", "unicom prelogin faild: loginAccessToken is null");
                                return;
                            }
                            notifyTokenSuccess(loginAccessToken);
                        } catch (Exception e) {
                            e.printStackTrace();
                            notifyTokenFailed("1002", "unicom prelogin faild:" + e.toString());
                        }
                    }
                });
            }
        }

        @Override
        public void onCancel(String accountType) {
            if ("3".equals(accountType)) {
                // A user cancel is reported with code "1001".
                notifyTokenFailed("1001", "unicom prelogin faild: 用户取消授权");
            }
        }
    };

    private void notifyTokenSuccess(String accessToken) {
        if (avoidPwdLoginListener != null) {
            avoidPwdLoginListener.onGetLoginTokenSuccess("3", accessToken, mobile);
        }
    }

    private void notifyTokenFailed(String code, String msg) {
        // A new pre-login starts before the listener runs, so a later startAuth may find a fresh
        // accessCode.
        preLogin(true);
        if (avoidPwdLoginListener != null) {
            avoidPwdLoginListener.onGetLoginTokenFaild("3", code, msg);
        }
    }

    private void notifyPreGetNumberSuccess() {
        if (preGetNumberListener != null) {
            preGetNumberListener.onPreGetNumberSuccess(mobile);
        }
        EventReporter.report(context, "3", "10002", "0");
    }

    private void notifyPreGetNumberError(String message, String code) {
        if (preGetNumberListener != null) {
            preGetNumberListener.onPreGetNumberError(message);
        }
        // The event is sent whether or not a listener is set, with "1" and the result code marking
        // the failure.
        EventReporter.report(context, "3", "10002", "1", code);
    }
}
