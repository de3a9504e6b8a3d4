package com.pelraria;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.login.view.activity.LoginLastActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.randommach.activity.RandomMatchChatActivity;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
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

    /** The screens show opened, closed again at logout (the user leaves the app). */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The launcher that handed over, paused until the next screen shows. */
    private static ActivityController<WelcomeActivity> leaving;

    private CoreTestLogin() {
    }

    /**
     * A fresh install with the server stand-in running, then the launcher: its agreement dialog is
     * agreed to and the permissions it asks for are answered, as a user does. Returns the screen
     * the launcher handed over to (the login screen, for a fresh install).
     */
    public static Intent consent() {
        StartTestState.reset();
        StubServer.start();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The agreement dialog is posted 300 ms after onCreate.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the launcher showed no agreement", agreement);
        agreement.findViewById(R.id.tv_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("consent not taken", XMParams.isPrivacyAgreed());
        return handOver(welcome);
    }

    /**
     * The launcher opened again with this intent, as a later start of the app or a relaunch does
     * (consent given before); returns the screen it handed over to.
     */
    public static Intent launch(Intent intent) {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return handOver(welcome);
    }

    /**
     * The permissions the launcher asks for are answered as granted; the splash shows (no ad) and
     * the launcher hands over to the next screen, which is returned.
     */
    private static Intent handOver(ActivityController<WelcomeActivity> welcome) {
        Activity activity = welcome.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        // A signed-in user's splash first waits for its config from the server (2 s at most), so
        // the looper runs on until the launcher has handed over and finished.
        try {
            waitFor(activity::isFinishing, 10000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // As Android does, the launcher stops once the next screen has started (show).
        welcome.pause();
        leaving = welcome;
        Intent next = null;
        for (Intent started; (started = nextStartedActivity()) != null; ) {
            if (started.getComponent() != null) {
                next = started;
            }
        }
        return next;
    }

    /** Consent given on the launcher, then the login screen it handed over to. */
    public static LoginActivity loginScreen() {
        return show(LoginActivity.class, consent()).get();
    }

    /**
     * The login screen's other ways to log in: without a carrier's one-key login (no SIM here) the
     * app opens the SMS login screen.
     */
    public static LoginLastActivity smsLoginScreen() throws Exception {
        LoginActivity login = loginScreen();
        tap(login.findViewById(R.id.im_other));
        return show(LoginLastActivity.class, nextStartedActivity()).get();
    }

    /**
     * A user's tap: ClickThrottle drops a tap within 500 ms (wall clock) of the one before, so it
     * comes after that; then the main looper runs what the tap posted, and the next frames.
     */
    public static void tap(View view) throws InterruptedException {
        assertNotNull("nothing to tap", view);
        Thread.sleep(600);
        view.performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The text of the latest toast (the app's toasts carry it in a custom view), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = findShown(toast.getView(), TextView.class, null);
        return text == null ? null : text.getText().toString();
    }

    /**
     * The first visible view of this type under root (in visible parents) that shows this text
     * (any text when null); or null.
     */
    public static <T extends View> T findShown(View root, Class<T> type, CharSequence text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root) && (text == null ? !(root instanceof TextView) || ((TextView) root).length() > 0
                : root instanceof TextView && text.toString().contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findShown(group.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        assertTrue("login: " + state[0], waitFor(() -> "in".equals(state[0]) && XMParams.isLoggedIn()));
    }

    /**
     * Consent, SMS login, then the screen the app opens after a login (LoginNavigator): the main
     * screen for a user with a whole profile.
     */
    public static ActivityController<MainActivity> startMain(String phone) throws Exception {
        consent();
        return loginToMain(phone);
    }

    /** The SMS login, then the main screen that the app opens after it (a signed-out user's next sign-in). */
    public static ActivityController<MainActivity> loginToMain(String phone) throws Exception {
        login(phone);
        Application app = RuntimeEnvironment.getApplication();
        LoginNavigator.navigateAfterLogin(app, null, null, null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened after the login", next);
        assertTrue("opened " + next.getComponent(), MainActivity.class.getName().equals(next.getComponent().getClassName()));
        return show(MainActivity.class, next);
    }

    /**
     * Opens the screen of this intent (one the app started) as Android does, through its first
     * frames. From a login or match screen on, frames follow the clock, as on a device (their
     * endless background scroll or matching animation would otherwise keep each idle of the main
     * looper busy for ever).
     */
    public static <T extends Activity> ActivityController<T> show(Class<T> type, Intent intent) {
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (type == LoginActivity.class || type == LoginLastActivity.class || type == RandomMatchChatActivity.class) {
            ShadowChoreographer.setPaused(true);
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        if (leaving != null) {
            leaving.stop().destroy();
            leaving = null;
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return screen;
    }

    /**
     * The next screen the app starts (system intents such as permission requests passed over),
     * waiting up to 10 s while the clock moves; null when none.
     */
    public static Intent nextScreen() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent started; (started = nextStartedActivity()) != null; ) {
                if (started.getComponent() != null) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        }, 10000);
        return next[0];
    }

    /** The next screen the app started (from any context), or null. */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The app's own logout, the screens opened here closed, and the consent forgotten, so later
     * tests start logged out on a fresh install.
     */
    public static void logout() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).close();
            }
        }
        opened.clear();
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).logoutSilently();
        StartTestState.reset();
    }

    /** Runs the main looper (tasks other threads posted) until the condition holds, for up to 45 s. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        return waitFor(condition, 45000);
    }

    /**
     * Runs the main looper until the condition holds, for up to ms milliseconds (wall clock); its
     * clock moves on as the wall clock does, so posted steps and frames run as on a device.
     */
    public static boolean waitFor(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
