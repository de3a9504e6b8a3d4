package com.pelraria.busniess.gift;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelraria.account.im.AccountManager;
import com.pelraria.login.LoginListener;
import com.pelraria.login.account.request.SmsLoginRequest;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * Economy tests: the server stand-in, the app's early libraries as the app starts them (globals,
 * XM common SDK that adds the login token to every request) and a user logged in by SMS; the
 * event bus starts without the screens of earlier tests.
 */
public final class EconomyTestSupport {

    private EconomyTestSupport() {
    }

    /** Starts the app's libraries and logs a new user in by SMS; returns the user's account id. */
    public static String loginNewUser(String phone) throws Exception {
        // Screens an earlier test left open in this sandbox stop hearing the app's events.
        com.pelraria.domain.EventDispatcher.getInstance().deleteObservers();
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        XmCommonInitializer.preInit2(app);
        XmCommonInitializer.init2();
        try {
            Fresco.initialize(app);
        } catch (Throwable ignored) {
            // already initialised in this sandbox
        }
        final boolean[] done = new boolean[1];
        SmsLoginRequest login = new SmsLoginRequest(app, new LoginListener() {
            public void onLoginFailed(String a, String b) { done[0] = true; }
            public void onLoginCancel() { done[0] = true; }
            public void onLoginResult(String a, String b) { done[0] = true; }
            public void onLoginSuccess() { done[0] = true; }
        });
        login.sendSmsCode(phone, "1");
        waitFor(done);
        done[0] = false;
        try {
            login.registerAccount(phone, StubServer.smsCode(phone), "", "0", "0");
            waitFor(done);
        } catch (Error e) {
            // the login saves the account before it uploads the default profile (start's part)
        }
        return AccountManager.getInstance(app).getAccid();
    }

    /** Lets the main looper run for about ms milliseconds, so server replies are delivered. */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Calls the server's API as another (seeded) user, over plain HTTP with form parameters. */
    public static String postAs(String token, String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder("lt=").append(URLEncoder.encode(token, "UTF-8"));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.get().port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 400 && !done[0]; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
