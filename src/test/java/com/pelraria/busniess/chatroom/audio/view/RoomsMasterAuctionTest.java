package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;
import android.widget.ImageView;

import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A master-auction room (sub live type "5"): entering shows the auction seat with the user who
 * sits on it; for a new user off the seats the room asks the server for the auction task's state
 * (the bid type) and the start button shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsMasterAuctionTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void theAuctionSeatShowsItsUserAndTheStartShowsTheBidType() throws Exception {
        Store store = StubServer.start().store();
        Store.Room seeded = store.roomOf(store.findUser("13800000001"));
        Store.User seller = store.findUser("13800000002");
        seeded.subType = "5";
        seeded.seats[1] = seller.accid;
        room.enter("13800000003");
        room.until(() -> room.container.seatLayout instanceof AudioSeatsLayoutMasterAuction
                && RoomsTestRoom.shownText(((AudioSeatsLayoutMasterAuction) room.container.seatLayout).auctionSeat, seller.nickName) != null
                && StubServer.get().requests().contains("/live_room/task/complete_task"));
        AudioSeatsLayoutMasterAuction layout = (AudioSeatsLayoutMasterAuction) room.container.seatLayout;
        assertNotNull("the auction seat does not show its user", RoomsTestRoom.shownText(layout.auctionSeat, seller.nickName));
        assertTrue("the bid type was not asked", StubServer.get().requests().contains("/live_room/task/complete_task"));
        ImageView start = layout.findViewById(R.id.iv_auction_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        // The server answered the task done (not "1"): the plain start, no red package.
        assertEquals(start.getContext().getDrawable(R.drawable.ic_auction_start).getConstantState(), start.getDrawable().getConstantState());
    }
}
