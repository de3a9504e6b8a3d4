package com.pelraria.busniess.chatroom.audio.view;

import android.app.Application;

import com.pelraria.b.m.callbacks.ChatRoomState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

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

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() throws InterruptedException {
        room.leave();
    }

    @Test(timeout = 120000)
    public void enteringTheRoomJoinsItsChannelAndShowsItsSeats() throws Exception {
        room.enter("13911112222");

        assertFalse(room.controller.get().isFinishing());
        assertEquals(room.liveId, ChatRoomState.getInstance().getLiveId());
        assertEquals("room_" + room.liveId, channelOfTheEngine());
        assertTrue(room.container.seatLayout instanceof AudioSeatsLayoutNormal);
        AudioSeatsLayoutNormal seats = (AudioSeatsLayoutNormal) room.container.seatLayout;
        assertEquals(room.owner, seats.getSeatView(0).getData().getUser().getAccId());
        assertTrue(seats.getSeatView(1).getData().isNoUser());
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
}
