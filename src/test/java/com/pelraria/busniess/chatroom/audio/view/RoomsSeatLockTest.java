/*
 * Enters as the owner 13800000001 and opens the seat menu on seat index 3 of the normal layout. It
 * clicks the only view whose text matches 锁麦, then waits until the stub server's seatLocked flag
 * for index 3 turns true.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.pelraria.videochat.call2.VideoChatHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Room admin: the owner taps an empty seat, picks "lock" in the seat menu; the server locks it and
 * the seat stays locked there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsSeatLockTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void theOwnerLocksAnEmptySeat() throws Exception {
        room.enter("13800000001");
        // Granted up front so the seat menu path runs with VideoChatHelper's permissions already
        // held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(VideoChatHelper.cameraPermissions);
        AudioSeatsLayoutNormal seats = (AudioSeatsLayoutNormal) room.container.seatLayout;

        ((View) seats.getSeatView(3)).performClick();
        room.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog menu = ShadowDialog.getLatestDialog();
        ArrayList<View> lock = new ArrayList<>();
        menu.getWindow().getDecorView().findViewsWithText(lock, "锁麦", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so the click cannot land on some other item whose text
        // merely contains the same wording.
        assertEquals(1, lock.size());
        lock.get(0).performClick();
        // The server's array is checked at the same index 3 as the seat view tapped, so the test
        // holds only while layout and server number seats alike.
        room.until(() -> room.store.roomOf(room.owner).seatLocked[3]);
        assertTrue("the server did not lock the seat", room.store.roomOf(room.owner).seatLocked[3]);
    }
}
