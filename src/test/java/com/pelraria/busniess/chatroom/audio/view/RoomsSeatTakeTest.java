package com.pelraria.busniess.chatroom.audio.view;

import android.app.Application;

import com.pelraria.account.im.AccountManager;
import com.pelraria.videochat.call2.VideoChatHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taking a seat: a listener taps an empty seat of a free-mic room, the server seats them there
 * and the seat shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsSeatTakeTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() throws InterruptedException {
        room.leave();
    }

    @Test(timeout = 120000)
    public void tappingAnEmptySeatTakesIt() throws Exception {
        room.enter("13911114444");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(VideoChatHelper.cameraPermissions);
        String me = AccountManager.getInstance(app).getAccid();
        AudioSeatsLayoutNormal seats = (AudioSeatsLayoutNormal) room.container.seatLayout;

        room.tolerate(((android.view.View) seats.getSeatView(2))::performClick);
        room.until(() -> !seats.getSeatView(2).getData().isNoUser());
        assertEquals(me, seats.getSeatView(2).getData().getUser().getAccId());
    }
}
