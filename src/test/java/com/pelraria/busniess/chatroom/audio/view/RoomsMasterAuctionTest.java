package com.pelraria.busniess.chatroom.audio.view;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * A master-auction room (sub live type "5"): entering shows the auction seat layout with the user
 * who sits on the auction seat (position 1) on that seat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsMasterAuctionTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() throws InterruptedException {
        room.leave();
    }

    @Test(timeout = 120000)
    public void theAuctionSeatShowsItsUser() throws Exception {
        Store store = StubServer.start().store();
        Store.Room seeded = store.roomOf(store.findUser("13800000001"));
        Store.User seller = store.findUser("13800000002");
        seeded.subType = "5";
        seeded.seats[1] = seller.accid;
        room.enter("13911115555");
        room.until(() -> room.container.seatLayout instanceof AudioSeatsLayoutMasterAuction
                && ((AudioSeatsLayoutMasterAuction) room.container.seatLayout).auctionSeat.getData() != null);
        AudioSeatsLayoutMasterAuction layout = (AudioSeatsLayoutMasterAuction) room.container.seatLayout;
        assertEquals(seller.accid, layout.auctionSeat.getData().getUser().getAccId());
    }
}
