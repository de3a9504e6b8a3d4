/*
 * Drives a one-click login through the CtAuth SDK. preLogin requests a pre-login and records the
 * outcome in preLoginSuccess, then either stops there or opens the authorization page. startAuth
 * goes straight to the page only when an earlier pre-login succeeded. Page results are parsed from
 * JSON and passed to the AvoidPwdLoginListener, while pre-login outcomes go to the optional
 * PreGetNumberListener. Every failure reported to the login listener first starts a silent
 * preLogin(true), and each step is reported through EventReporter under tag "1".
 */
package com.sh.sdk.shareinstall.autologin.business;

import android.app.Activity;
import android.content.Context;

import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.AuthViewConfig;
import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.ResultListener;
import cn.com.chinatelecom.account.sdk.ui.AuthActivity;

import com.sh.sdk.shareinstall.autologin.business.util.AuthPageConfigFactory;
import com.sh.sdk.shareinstall.autologin.listener.AvoidPwdLoginListener;
import com.sh.sdk.shareinstall.autologin.listener.PreGetNumberListener;

import org.json.JSONObject;

/**
 * 电信一键登录实现类
 */
public class CtAuthLoginHelper implements AutoLoginProvider {
    private Context context;
    private Activity activity;
    private String appId = "";
    private String appSecret = "";
    private AvoidPwdLoginListener avoidPwdLoginListener;
    private AuthViewConfig authViewConfig;
    /**
     * Receives the remaining validity, in milliseconds, of a successful pre-login; it is only
     * called when a positive time remains.
     */
    private ExpireCallback expireCallback;
    public interface ExpireCallback {
        void onExpire(long millis);
    }

    /**
     * Set true only after a successful pre-login and cleared by any failure or page result, so
     * startAuth knows whether it can skip pre-login.
     */
    private boolean preLoginSuccess = false;
    /**
     * Allows exactly one automatic retry for result -10009 and is reset by every result that is
     * not retried.
     */
    private boolean preLoginRetried = false;
    private PreGetNumberListener preGetNumberListener;

    /**
     * Call this before any other method, because it sets the context used by EventReporter and
     * initializes the CtAuth singleton.
     */
    public void init4(Context context, String appId, String appSecret, AuthViewConfig authViewConfig) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.authViewConfig = authViewConfig;
        CtAuth.getInstance().init(context, this.appId, this.appSecret, false);
    }

    @Override
    public boolean isAuthPageShowing() {
        // The page counts as showing only while the SDK's current AuthActivity exists and is not
        // finishing.
        Activity ctAuthPageContext = AuthActivity.getCurrentPage();
        if (ctAuthPageContext != null && !ctAuthPageContext.isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

    public void closeAuthPage() {
        // Exceptions from the SDK's finish request are swallowed, so closing never throws.
        try {
            CtAuth.getInstance().finishAuthActivity();
        } catch (Exception e) {

        }

        // This check runs after the finish request, so event 10008 is sent only if the page still
        // counts as showing at that point.
        if (isAuthPageShowing()) {
            EventReporter.report(context, "1", "10008");
        }
    }

    @Override
    public void preLogin(final boolean preLoginOnly) {
        EventReporter.report(context, "1", "10001");
        // The result arrives asynchronously as a JSON string with an int "result" field, where 0
        // means success.
        CtAuth.getInstance().requestPreLogin(null, new ResultListener() {
            @Override
            public void onResult(String result) {
                try {
                    JSONObject preJsonObj = new JSONObject(result);
                    int resultCode = preJsonObj.optInt("result");
                    // 再请求一次
                    if (resultCode == -10009 && !preLoginRetried) {
                        preLoginRetried = true;
                        preLogin(preLoginOnly);
                        return;
                    }

                    preLoginRetried = false;
                    if (resultCode != 0) {
                        notifyPreGetNumberError("ct prelogin faild:" + resultCode + " >>> " + preJsonObj.optString("msg"), resultCode + "");
                        // In the login flow the failure also reaches the login listener, whose
                        // notifyTokenFailed starts another preLogin(true) without looping, since
                        // that call is pre-login only.
                        if (!preLoginOnly) {
                            notifyTokenFailed(resultCode + "", "ct prelogin faild:" + resultCode + " >>> " + preJsonObj.optString("msg"));
                        }
                        preLoginSuccess = false;
                        return;
                    }
                    // A success with no "data" object still counts, but the listener then receives
                    // an empty access code.
                    String accessCode = "";
                    JSONObject preData = preJsonObj.optJSONObject("data");
                    if (preData != null) {
                        accessCode = preData.optString("accessCode");
                        int expiredTime = preData.optInt("expiredTime");
                        if (expiredTime > 0) {
                            // expiredTime is read as epoch seconds; for example, a value 600
                            // seconds after the current time gives about 600000 ms, and times
                            // already past are dropped.
                            long expireTime = expiredTime * 1000L - System.currentTimeMillis();
                            if (expireTime > 0 && expireCallback != null) {
                                expireCallback.onExpire(expireTime);
                            }
                        }
                    }

                    // The flag is set before the listeners run, so they already see
                    // isPreLoginSuccess() as true.
                    preLoginSuccess = true;
                    notifyPreGetNumberSuccess(accessCode);
                    if (!preLoginOnly) {
                        openAuthPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse or listener exceptions are reported with an empty code to the
                    // pre-login listener and with "1002" to the login listener.
                    notifyPreGetNumberError("ct prelogin faild:" + e.toString(), "");
                    if (!preLoginOnly) {
                        notifyTokenFailed("1002", "ct prelogin faild:" + e.toString());
                    }
                    preLoginSuccess = false;
                }
            }
        });
    }

    @Override
    public void startAuth(Activity activity) {
        this.activity = activity;
        // Clearing the listener keeps the pre-logins that belong to this login flow, including the
        // silent ones after failures, from calling it.
        this.preGetNumberListener = null;
        if (!preLoginSuccess) {
            preLogin(false);
            return;
        }
        openAuthPage();
    }

    public void setAvoidPwdLoginListener(AvoidPwdLoginListener avoidPwdLoginListener) {
        this.avoidPwdLoginListener = avoidPwdLoginListener;
    }

    @Override
    public void setPreGetNumberListener(PreGetNumberListener preGetNumberListener) {
        this.preGetNumberListener = preGetNumberListener;
    }

    private void openAuthPage() {
        EventReporter.report(context, "1", "10003");
        AuthPageConfig authPageConfig = AuthPageConfigFactory.createConfig();
        // Without an activity from startAuth, the stored context is used to launch the page.
        CtAuth.getInstance().openAuthActivity(activity == null ? context : activity, authPageConfig, authViewConfig, new ResultListener() {
            @Override
            public void onResult(String result) {
                EventReporter.report(context, "1", "10004");

                // 授权页返回后，下次授权需重新预登录
                preLoginSuccess = false;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int resultCode = jsonObject.optInt("result");
                    // Result 0 means success and 80201 switches to another login method; every
                    // other code is a failure.
                    if (resultCode != 0 && resultCode != 80201) {
                        // 80200 以 1001 回调
                        String code = resultCode == 80200 ? "1001" : resultCode + "";
                        notifyTokenFailed(code, "ct getUserinfo faild:" + resultCode + " >>> " + jsonObject.optString("msg"));
                        if (resultCode == 80200) {
                            EventReporter.report(context, "1", "10007");
                        }
                        return;
                    }
                    if (resultCode == 80201) {
                        notifyOtherWayLogin();
                        EventReporter.report(context, "1", "10009");
                        return;
                    }

                    // Event 10005 is sent before "data" is checked, so it is reported even when
                    // the success result has no data.
                    EventReporter.report(context, "1", "10005");
                    JSONObject mobileObj = jsonObject.optJSONObject("data");
                    if (mobileObj == null) {
                        notifyTokenFailed(resultCode + "", "ct getUserinfo faild: mobileObj is null");
                        return;
                    }
                    // optString turns missing fields into empty strings rather than failing.
                    String accessCode = mobileObj.optString("accessCode");
                    String authCode = mobileObj.optString("authCode");
                    notifyTokenSuccess(accessCode, authCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyTokenFailed("1002", "ct getUserinfo faild:" + e.toString());
                }
            }
        });
    }

    private void notifyTokenSuccess(String accessCode, String authCode) {
        if (avoidPwdLoginListener != null) {
            avoidPwdLoginListener.onGetLoginTokenSuccess("1", accessCode, authCode);
        }
    }

    private void notifyTokenFailed(String code, String msg) {
        // The new pre-login starts before the listener is told, so one is already under way when
        // the listener runs.
        preLogin(true);
        if (avoidPwdLoginListener != null) {
            avoidPwdLoginListener.onGetLoginTokenFaild("1", code, msg);
        }
    }

    private void notifyOtherWayLogin() {
        if (avoidPwdLoginListener != null) {
            avoidPwdLoginListener.onOtherWayLogin();
        }
    }

    /**
     * The event is sent whether or not a listener is set; "0" marks success and "1" marks failure.
     */
    private void notifyPreGetNumberSuccess(String accessCode) {
        if (preGetNumberListener != null) {
            preGetNumberListener.onPreGetNumberSuccess(accessCode);
        }
        EventReporter.report(context, "1", "10002", "0");
    }

    private void notifyPreGetNumberError(String message, String code) {
        if (preGetNumberListener != null) {
            preGetNumberListener.onPreGetNumberError(message);
        }
        EventReporter.report(context, "1", "10002", "1", code);
    }

    @Override
    public boolean isPreLoginSuccess() {
        return preLoginSuccess;
    }

    /**
     * To receive the expiry time, set this before the pre-login result arrives.
     */
    public void setExpireCallback(ExpireCallback expireCallback) {
        this.expireCallback = expireCallback;
    }
}
