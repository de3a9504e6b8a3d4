package com.pelraria.busniess.mine;

import android.app.Application;

import com.pelraria.account.im.AccountManager;
import com.pelraria.login.LoginListener;
import com.pelraria.login.account.request.SmsLoginRequest;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Part me's tests: the server stand-in, and a user logged in through the app's SMS login. */
public final class MeTestSupport {

    private MeTestSupport() {
    }

    /** Starts the server and the app's early setup, then logs in with the phone's SMS code. */
    public static AccountManager login(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start();
        // The early libraries: endpoints, and the common parameters (login token, account id).
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        XmCommonInitializer.preInit2(app);
        XmCommonInitializer.init2();
        SmsLoginRequest request = new SmsLoginRequest(app, new LoginListener() {
            public void onLoginFailed(String code, String message) {
            }

            public void onLoginCancel() {
            }

            public void onLoginResult(String code, String message) {
            }

            public void onLoginSuccess() {
            }
        });
        request.sendSmsCode(phone, "1");
        if (!waitFor(() -> StubServer.smsCode(phone) != null)) {
            throw new AssertionError("no SMS code for " + phone);
        }
        request.registerAccount(phone, StubServer.smsCode(phone), "", "0", "0");
        AccountManager account = AccountManager.getInstance(app);
        Callable<Boolean> loggedIn = () -> StubServer.get().store().findUser(phone) != null
                && StubServer.get().store().findUser(phone).accid.equals(account.getAccid());
        if (!waitFor(loggedIn)) {
            throw new AssertionError("login of " + phone + " did not finish");
        }
        return account;
    }

    /** The text of the last toast shown (the app's toasts carry their text in a custom view). */
    public static String lastToastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        return findText(toast.getView());
    }

    private static String findText(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = findText(group.getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 45000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
