package com.pelraria.busniess.gift;

import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.launcher.ChatLauncher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import android.app.Application; import com.facebook.drawee.backends.pipeline.Fresco; import com.pelraria.account.im.AccountManager; import com.pelraria.login.LoginListener; import com.pelraria.login.account.request.SmsLoginRequest; import com.pelraria.modules.xmcommon.init.XmCommonInitializer; import org.robolectric.RuntimeEnvironment; import org.robolectric.shadows.ShadowLooper; // OLD

/**
 * Economy tests: after the app's own start (CoreTestLogin), the server's public chat hall, the
 * requests of other (seeded) users' apps, and lists as the user sees them.
 */
public final class EconomyTestSupport {

    private EconomyTestSupport() {
    }

    /** The public chat hall, as the app asks the server for it. */
    public static GroupChatRoomInfo hall() throws Exception {
        GroupChatRoomInfo[] hall = new GroupChatRoomInfo[1];
        GroupApi.fetchChatHallInfo(info -> hall[0] = info);
        assertTrue("chat hall", CoreTestLogin.waitFor(() -> hall[0] != null));
        return hall[0];
    }

    /** The chat hall opened from this screen through the app's chat launcher. */
    public static GroupChatActivity openHall(android.app.Activity from, GroupChatRoomInfo hall) {
        ChatLauncher.openGroupChat(from, hall.getGroupId(), hall.getGroupName(), hall.getId());
        return MeTestSupport.opened(GroupChatActivity.class);
    }

    /** The catalogue's blind box, as another user's app reads the catalogue. */
    public static String blindBoxId(String token) throws Exception {
        JSONArray catalogue = new JSONObject(postAs(token, "/gift/resources/get")).getJSONObject("data").getJSONArray("resources");
        String boxId = null;
        for (int i = 0; i < catalogue.length(); i++) {
            if ("6".equals(catalogue.getJSONObject(i).optString("gift_level"))) {
                boxId = catalogue.getJSONObject(i).getString("id");
            }
        }
        return boxId;
    }

    /** A list as the user sees it: laid out at the screen's size while its screen gives it no height. */
    public static View laidOut(View list) {
        if (list.getHeight() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list;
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
    // OLD-START (goes once the last economy test runs through the app's start)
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

    private static void waitFor(boolean[] done) throws InterruptedException {
        for (int i = 0; i < 400 && !done[0]; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
    // OLD-END
}
