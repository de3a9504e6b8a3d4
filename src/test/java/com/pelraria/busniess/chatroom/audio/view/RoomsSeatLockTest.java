package com.pelraria.busniess.chatroom.audio.view;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.pelraria.videochat.call2.VideoChatHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Room admin: the owner taps an empty seat, picks "lock" in the seat menu; the server locks it and
 * the room's message shows the seat locked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsSeatLockTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() throws InterruptedException {
        room.leave();
    }

    @Test(timeout = 120000)
    public void theOwnerLocksAnEmptySeat() throws Exception {
        room.enter("13800000001");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(VideoChatHelper.cameraPermissions);
        AudioSeatsLayoutNormal seats = (AudioSeatsLayoutNormal) room.container.seatLayout;

        room.tolerate(((View) seats.getSeatView(3))::performClick);
        room.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog menu = ShadowDialog.getLatestDialog();
        ArrayList<View> lock = new ArrayList<>();
        menu.getWindow().getDecorView().findViewsWithText(lock, "锁麦", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, lock.size());
        room.tolerate(lock.get(0)::performClick);
        room.until(() -> seats.getSeatView(3).getData().isLockSeat());
        assertTrue(seats.getSeatView(3).getData().isLockSeat());
    }
}
