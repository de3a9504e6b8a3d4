package com.pelraria;

import android.app.Application;

import com.pelraria.account.im.AccountManager;
import com.pelraria.b.p.privacy.PrivacyStatusStorage;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.channel.XMParams;
import com.pelraria.login.LoginListener;
import com.pelraria.login.account.request.SmsLoginRequest;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;
import com.pelraria.prefs.SharedPrefsHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * For core's tests that need a logged-in user: consent as the agreement dialog stores it and the
 * common SDK started (the part of the main modules that the requests' common parameters need), then
 * an SMS login. Singletons outlive a test in Robolectric's sandbox: logout() puts the app back.
 */
public final class CoreTestLogin {

    private CoreTestLogin() {
    }

    /** Consent given, then the phone logs in with the SMS code the server made. */
    public static void consentAndLogin(String phone) throws Exception {
        StartTestState.reset();
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefsHelper.putBoolean2("key_show_privacy_policy", false);
        PrivacyStatusStorage.savePolicyStatus(app, true);
        XmCommonInitializer.init2();
        final String[] state = new String[1];
        SmsLoginRequest request = new SmsLoginRequest(app, new LoginListener() {
            @Override
            public void onLoginFailed(String code, String msg) {
                state[0] = "failed " + code + " " + msg;
            }

            @Override
            public void onLoginCancel() {
                state[0] = "sent";
            }

            @Override
            public void onLoginResult(String code, String msg) {
                state[0] = "result " + code + " " + msg;
            }

            @Override
            public void onLoginSuccess() {
                state[0] = "in";
            }
        });
        request.sendSmsCode(phone, "1");
        assertTrue("sms: " + state[0], waitFor(() -> "sent".equals(state[0])));
        request.registerAccount(phone, StubServer.smsCode(phone), "", "0", "0");
        assertTrue("login: " + state[0], waitFor(() -> "in".equals(state[0]) && XMParams.isAccessibilityEnabled()));
    }

    /** The app's own logout, and the consent forgotten, so later tests start logged out on a fresh install. */
    public static void logout() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).logoutSilently();
        StartTestState.reset();
    }

    /** Runs the main looper (tasks other threads posted) until the condition holds, for up to 20 s. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 45000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
