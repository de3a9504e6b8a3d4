// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.autologin.bean.CmccAuthThemeConfigModel;
import com.sh.sdk.shareinstall.autologin.bean.UnicomAuthThemeConfigModel;
import com.sh.sdk.shareinstall.autologin.business.AutoLoginProvider;
import com.sh.sdk.shareinstall.autologin.business.CtAuthLoginHelper;
import com.sh.sdk.shareinstall.autologin.business.UnicomAuthLoginHelper;
import com.sh.sdk.shareinstall.autologin.listener.AvoidPwdLoginInitListener;
import com.sh.sdk.shareinstall.autologin.listener.AvoidPwdLoginListener;
import com.sh.sdk.shareinstall.autologin.listener.AvoidPwdLoginStatusCallBack;
import com.sh.sdk.shareinstall.autologin.listener.PreGetNumberListener;

import cn.com.chinatelecom.account.sdk.AuthViewConfig;

/**
 * One-key (carrier number) login: picks the SIM's carrier helper (Unicom or Telecom; China
 * Mobile's SDK is not part of this build, so its SIMs get no one-key login), fetches the masked
 * number ahead, and runs the login page.
 */
public class AutoLoginManager {

    private static final AutoLoginManager INSTANCE = new AutoLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AutoLoginProvider provider;
    private boolean preLoginRunning;
    private PreGetNumberListener preGetNumberListener;

    public static AutoLoginManager getInstance() {
        return INSTANCE;
    }

    public void initAvoidPwd(Context context, CmccAuthThemeConfigModel cmccTheme, AuthViewConfig ctViewConfig,
                             UnicomAuthThemeConfigModel unicomTheme, final AvoidPwdLoginInitListener listener) {
        String appKey = ShareInstall.getInstance().getAppKey();
        String operator = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getSimOperator() != null) {
            operator = tm.getSimOperator();
        }
        if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
            UnicomAuthLoginHelper unicom = new UnicomAuthLoginHelper();
            unicom.init(context.getApplicationContext(), appKey, appKey, unicomTheme);
            provider = unicom;
        } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
            CtAuthLoginHelper telecom = new CtAuthLoginHelper();
            telecom.init4(context.getApplicationContext(), appKey, appKey, ctViewConfig);
            provider = telecom;
        } else {
            provider = null;
        }
        final boolean ready = provider != null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onInitSuccess();
                } else {
                    listener.onInitError("one-key login is not available for this SIM");
                }
            }
        });
    }

    public void preAvoidPwdLogin(final PreGetNumberListener listener) {
        if (provider == null) {
            if (listener != null) {
                listener.onPreGetNumberError("one-key login is not set up");
            }
            return;
        }
        preGetNumberListener = listener;
        preLoginRunning = true;
        provider.setPreGetNumberListener(new PreGetNumberListener() {
            @Override
            public void onPreGetNumberSuccess(String loginTag) {
                preLoginRunning = false;
                if (preGetNumberListener != null) {
                    preGetNumberListener.onPreGetNumberSuccess(loginTag);
                }
            }

            @Override
            public void onPreGetNumberError(String error) {
                preLoginRunning = false;
                if (preGetNumberListener != null) {
                    preGetNumberListener.onPreGetNumberError(error);
                }
            }
        });
        provider.preLogin(true);
    }

    /** The running pre-login's answer no longer reaches its listener. */
    public void cancelPreAvoidPwdLogin() {
        preGetNumberListener = null;
    }

    public void getAvoidPwdLoginStatus(final AvoidPwdLoginStatusCallBack callBack) {
        final boolean ready = provider != null;
        final boolean fetched = ready && provider.isPreLoginSuccess();
        final String code = preLoginRunning ? "-1" : fetched ? "0" : "1";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.callBack(ready, fetched, code);
            }
        });
    }

    public void doAvoidPwdLogin(Activity activity, AvoidPwdLoginListener listener) {
        if (provider == null) {
            if (listener != null) {
                listener.onGetLoginTokenFaild("", "1002", "one-key login is not set up");
            }
            return;
        }
        provider.setAvoidPwdLoginListener(listener);
        provider.startAuth(activity);
    }

    public void closeOperatorActivity() {
        if (provider != null) {
            provider.closeAuthPage();
        }
    }
}
