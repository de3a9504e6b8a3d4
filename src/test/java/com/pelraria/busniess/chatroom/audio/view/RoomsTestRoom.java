package com.pelraria.busniess.chatroom.audio.view;

import android.app.Application;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelraria.CoreTestLogin;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;

/** Test helper: signs a user in and opens the seeded owner's voice room, as the app does. */
final class RoomsTestRoom {

    /** Failures thrown by other parts' code that does not build yet, seen while the room runs. */
    final List<String> elsewhere = new ArrayList<>();
    StubServer server;
    String owner;
    String liveId;
    ActivityController<ChatRoomAudioActivity> controller;
    AudioViewContainer container;

    /** Signs in with the phone and enters the room of the seeded owner 13800000001. */
    RoomsTestRoom enter(String phone) throws Exception {
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        // The XM common SDK adds the login token to every request, as the app's early libraries do.
        XmCommonInitializer.preInit2(app);
        Fresco.initialize(app);
        // The app's main modules start IM (its listeners carry the room's messages) before a login.
        com.pelraria.busniess.im.layout.callback.IMManager.init(app, 1400381698, new com.pelraria.im.init.ImManagerProvider().createImManager());
        CoreTestLogin.consentAndLogin(phone);
        owner = server.store().findUser("13800000001").accid;
        final String[] found = new String[1];
        LiveRoomApi.fetchTargetUser(owner, (code, data) -> {
            try {
                found[0] = new JSONObject(data).optString("liveId");
            } catch (Exception e) {
                found[0] = "";
            }
        });
        for (int i = 0; i < 200 && found[0] == null; i++) {
            idle();
        }
        liveId = found[0];
        assertFalse(liveId == null || liveId.isEmpty());
        Intent intent = new Intent(app, ChatRoomAudioActivity.class).putExtra("live_id", liveId);
        controller = Robolectric.buildActivity(ChatRoomAudioActivity.class, intent);
        controller.create().start().resume();
        tolerate(controller::visible);
        container = controller.get().findViewById(R.id.chat_room_audio);
        for (int i = 0; i < 200 && !(container.seatLayout instanceof AudioSeatsLayoutNormal); i++) {
            idle();
        }
        return this;
    }

    /** Runs the main looper, its clock 100 ms on each turn, until the condition holds (20 s at most). */
    void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            tolerate(() -> ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS));
            Thread.sleep(50);
        }
    }

    /** Leaves the room and puts the app's long connection back as a fresh app has it. */
    void leave() throws InterruptedException {
        if (controller != null) {
            tolerate(() -> controller.pause().stop().destroy());
        }
        System.out.println("rooms: failures elsewhere while in the room: " + elsewhere);
        // The room connected the app's long connection (the socket's close comes back through the
        // main looper).
        com.pelraria.im.connect.LongConnection connection = com.pelraria.im.connect.LongConnection.getInstance();
        connection.release();
        for (int i = 0; i < 40; i++) {
            idle();
        }
        // release() leaves the page marked as exited (a later connect would close its socket at
        // once) until the next address fetch.
        try {
            for (String flag : new String[]{"pageExited", "connected", "connecting"}) {
                Field field = com.pelraria.im.connect.LongConnection.class.getDeclaredField(flag);
                field.setAccessible(true);
                field.setBoolean(connection, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        CoreTestLogin.logout();
    }

    void idle() throws InterruptedException {
        tolerate(ShadowLooper::idleMainLooper);
        Thread.sleep(50);
    }

    void tolerate(Runnable step) {
        try {
            step.run();
        } catch (Error e) {
            if (e.getMessage() == null || !e.getMessage().contains("Unresolved compilation")) {
                throw e;
            }
            StackTraceElement at = e.getStackTrace().length > 0 ? e.getStackTrace()[0] : null;
            elsewhere.add(String.valueOf(at));
        }
    }
}
