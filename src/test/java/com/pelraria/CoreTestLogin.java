package com.pelraria;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.busniess.welcome.WelcomeActivity;
import com.pelraria.channel.XMParams;
import com.pelraria.login.LoginListener;
import com.pelraria.login.account.request.SmsLoginRequest;
import com.pelraria.login.util.LoginNavigator;
import com.xyz.qingtian.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own start for tests, under the manifest's Application: a fresh install, consent
 * given on the launcher's agreement dialog (the app then starts its main modules itself), an SMS
 * login, and the main screen the app opens after it. Singletons outlive a test in Robolectric's
 * sandbox: logout() puts the app back.
 */
public final class CoreTestLogin {

    private CoreTestLogin() {
    }

    /**
     * A fresh install with the server stand-in running, then the launcher: its agreement dialog is
     * agreed to and the permissions it asks for are answered, as a user does.
     */
    public static void consent() {
        StartTestState.reset();
        StubServer.start();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The agreement dialog is posted 300 ms after onCreate.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the launcher showed no agreement", agreement);
        agreement.findViewById(R.id.tv_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("consent not taken", XMParams.isAllowed());
        Activity activity = welcome.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        // The splash hands over to the login screen; the tests sign in below, so it is not opened.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        welcome.pause().stop().destroy();
        drainStartedActivities();
    }

    /** Consent given on the launcher, then the phone logs in with the SMS code the server made. */
    public static void consentAndLogin(String phone) throws Exception {
        consent();
        login(phone);
    }

    /** The app's SMS login (as the SMS login screen sends it) with the code the server made. */
    public static void login(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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

    /**
     * Consent, SMS login, then the screen the app opens after a login (LoginNavigator): the main
     * screen for a user with a whole profile.
     */
    public static ActivityController<MainActivity> startMain(String phone) throws Exception {
        consentAndLogin(phone);
        Application app = RuntimeEnvironment.getApplication();
        LoginNavigator.navigateAfterLogin(app, null, null, null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened after the login", next);
        assertTrue("opened " + next.getComponent(), MainActivity.class.getName().equals(next.getComponent().getClassName()));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The next screen the app started (from any context), or null. */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void drainStartedActivities() {
        while (nextStartedActivity() != null) {
            // forgotten: the screens a test opens itself are asserted from here on
        }
    }

    /** The app's own logout, and the consent forgotten, so later tests start logged out on a fresh install. */
    public static void logout() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).logoutSilently();
        StartTestState.reset();
    }

    /** Runs the main looper (tasks other threads posted) until the condition holds, for up to 45 s. */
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
