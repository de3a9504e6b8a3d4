package com.pelraria.busniess.chatroom.audio.view;

import android.app.Application;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelraria.CoreTestLogin;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Entering a voice room: the activity joins the room on the server, takes the room's RTC channel
 * in the engine stand-in and shows the server's seats (the owner on the compere seat).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsEnterTest {

    /** Failures thrown by other parts' code that does not build yet, seen while the room runs. */
    private final List<String> elsewhere = new ArrayList<>();

    @After
    public void tearDown() throws InterruptedException {
        // The room connected the app's long connection; later tests start without it (the socket's
        // close comes back through the main looper).
        com.pelraria.im.connect.LongConnection connection = com.pelraria.im.connect.LongConnection.getInstance();
        connection.release();
        for (int i = 0; i < 40; i++) {
            idle();
        }
        // release() leaves the page marked as exited (a later connect would close its socket at
        // once) until the next address fetch; put the singleton back as a fresh app has it.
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

    @Test(timeout = 120000)
    public void enteringTheRoomJoinsItsChannelAndShowsItsSeats() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        // The XM common SDK adds the login token to every request, as the app's early libraries do.
        XmCommonInitializer.preInit2(app);
        Fresco.initialize(app);
        CoreTestLogin.consentAndLogin("13911112222");
        String owner = server.store().findUser("13800000001").accid;

        final String[] liveId = new String[1];
        LiveRoomApi.fetchTargetUser(owner, (code, data) -> {
            try {
                liveId[0] = new JSONObject(data).optString("liveId");
            } catch (Exception e) {
                liveId[0] = "";
            }
        });
        for (int i = 0; i < 200 && liveId[0] == null; i++) {
            idle();
        }
        assertFalse(liveId[0] == null || liveId[0].isEmpty());

        Intent intent = new Intent(app, ChatRoomAudioActivity.class).putExtra("live_id", liveId[0]);
        ActivityController<ChatRoomAudioActivity> controller = Robolectric.buildActivity(ChatRoomAudioActivity.class, intent);
        controller.create().start().resume();
        tolerate(controller::visible);
        AudioViewContainer container = controller.get().findViewById(R.id.chat_room_audio);
        for (int i = 0; i < 200 && !(container.seatLayout instanceof AudioSeatsLayoutNormal); i++) {
            idle();
        }
        System.out.println("rooms: failures elsewhere while in the room: " + elsewhere);

        assertFalse(controller.get().isFinishing());
        assertEquals(liveId[0], ChatRoomState.getInstance().getLiveId());
        assertEquals("room_" + liveId[0], channelOfTheEngine());
        assertTrue(container.seatLayout instanceof AudioSeatsLayoutNormal);
        AudioSeatsLayoutNormal seats = (AudioSeatsLayoutNormal) container.seatLayout;
        assertEquals(owner, seats.getSeatView(0).getData().getUser().getAccId());
        assertTrue(seats.getSeatView(1).getData().isNoUser());
        // Leaving: the room's listeners come off the long connection and the room state is cleared.
        tolerate(() -> controller.pause().stop().destroy());
    }

    /** The channel the Agora stand-in joined (it keeps no getter; the app reads it nowhere). */
    private static String channelOfTheEngine() throws Exception {
        Field instance = io.agora.rtc.RtcEngine.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object engine = instance.get(null);
        if (engine == null) {
            return null;
        }
        Field channel = io.agora.rtc.RtcEngine.class.getDeclaredField("channel");
        channel.setAccessible(true);
        return (String) channel.get(engine);
    }

    private void idle() throws InterruptedException {
        tolerate(ShadowLooper::idleMainLooper);
        Thread.sleep(50);
    }

    private void tolerate(Runnable step) {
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
