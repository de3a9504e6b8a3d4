/*
 * Checks that a listener takes seat 2 by tapping it. The shared RoomsTestRoom signs user
 * 13800000003 in and enters the owner's room. The click goes to the seat view, and the looper is
 * turned until that seat shows the user's nickname. Then the stub store's record for the owner's
 * room must hold the user's accid at index 2.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Application;
import android.view.View;

import com.pelraria.videochat.call2.VideoChatHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taking a seat: a listener taps an empty seat of a free-mic room, the server seats them there
 * and the seat shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsSeatTakeTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        // Runs after each test, even a failed one: it closes the room's screen and logs out, so
        // the next test starts signed out.
        room.leave();
    }

    @Test(timeout = 240000)
    public void tappingAnEmptySeatTakesIt() throws Exception {
        room.enter("13800000003");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(VideoChatHelper.cameraPermissions);
        Store.User me = room.store.findUser("13800000003");
        AudioSeatsLayoutNormal seats = (AudioSeatsLayoutNormal) room.container.seatLayout;

        View seat = (View) seats.getSeatView(2);
        seat.performClick();
        // until never fails by itself; it stops after 300 turns of 100 ms. A timeout is therefore
        // reported by the assertions below, not here.
        room.until(() -> RoomsTestRoom.shownText(seat, me.nickName) != null);
        // The server side of the seat: index 2 of the stored seats matches the view taken with
        // getSeatView(2).
        assertEquals(me.accid, room.store.roomOf(room.owner).seats[2]);
        assertNotNull("the seat does not show the user", RoomsTestRoom.shownText(seat, me.nickName));
    }
}
