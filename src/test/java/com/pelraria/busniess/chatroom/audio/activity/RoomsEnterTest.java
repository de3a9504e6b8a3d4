package com.pelraria.busniess.chatroom.audio.activity;

import android.app.Application;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelraria.account.im.AccountManager;
import com.pelraria.app.UrlConfig;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.login.LoginListener;
import com.pelraria.login.account.request.SmsLoginRequest;
import com.pelraria.net.HttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsEnterTest {

    @Test(timeout = 120000)
    public void enter() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        try { Fresco.initialize(app); } catch (Throwable t) { System.out.println("rooms: fresco " + t); }
        final boolean[] done = new boolean[1];
        SmsLoginRequest login = new SmsLoginRequest(app, new LoginListener() {
            public void onLoginFailed(String a, String b) { System.out.println("rooms: login failed " + a + b); done[0] = true; }
            public void onLoginCancel() { done[0] = true; }
            public void onLoginResult(String a, String b) { System.out.println("rooms: login result " + a + b); done[0] = true; }
            public void onLoginSuccess() { done[0] = true; }
        });
        login.sendSmsCode("13911112222", "1");
        waitFor(done);
        done[0] = false;
        try {
            login.registerAccount("13911112222", StubServer.smsCode("13911112222"), "", "0", "0");
            waitFor(done);
        } catch (Throwable t) {
            System.out.println("rooms: login " + t);
        }
        System.out.println("rooms: logged in " + AccountManager.getInstance(app).getAccid() + " " + AccountManager.getInstance(app).isLoggedIn());
        String ownerToken = server.store().findUser("13800000001").token();
        System.out.println("rooms: owner token " + ownerToken);
        Intent intent = new Intent(app, ChatRoomAudioActivity.class);
        intent.putExtra("live_id", System.getProperty("rooms.liveId", "1"));
        ActivityController<ChatRoomAudioActivity> c = Robolectric.buildActivity(ChatRoomAudioActivity.class, intent);
        try {
            c.create().start().resume().visible();
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        System.out.println("rooms: state live " + ChatRoomState.getInstance().getLiveId() + " seats " + ChatRoomState.getInstance().getSeatIds());
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done[0] && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
