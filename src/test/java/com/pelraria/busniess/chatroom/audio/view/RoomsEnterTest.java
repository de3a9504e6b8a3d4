package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.account.im.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Entering a voice room from the main screen: the room joins the user on the server and shows
 * the server's seats, the owner on the compere seat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsEnterTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void enteringTheRoomShowsItsSeatsAndJoinsTheUser() throws Exception {
        room.enter("13800000003");

        assertFalse(room.controller.get().isFinishing());
        assertTrue("the compere seat does not show the owner", room.ownerSeatShown());
        String me = AccountManager.getInstance(RuntimeEnvironment.getApplication()).getAccid();
        assertTrue("the server has not the user in the room", room.store.roomOf(room.owner).audience.contains(me));
    }
}
