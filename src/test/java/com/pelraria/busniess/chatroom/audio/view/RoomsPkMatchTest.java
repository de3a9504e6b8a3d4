package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelraria.live.pk.dialog.PkSettingDialog;
import com.pelraria.videochat.call.CallsTestPeer;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A random PK match: the owner on the compere seat opens PK from the input bar and picks a random
 * match; the room readies itself for the match, the server pairs it with the room that waits and
 * both sides start, the room showing the PK seats and "PK中" for "PK" on its PK button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsPkMatchTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void aRandomMatchStartsAPkWithTheWaitingRoom() throws Exception {
        Store store = StubServer.start().store();
        Store.User owner = store.findUser("13800000001");
        store.roomOf(owner).seats[0] = owner.accid;
        room.enter("13800000001");
        CallsTestPeer other = new CallsTestPeer("13800000002");
        try {
            room.until(() -> other.last("USER_AUTHENTICATE") != null);
            other.send("startMatchRequest", new JSONObject().put("liveId", store.roomOf(other.user).id));
            room.until(() -> other.last("startMatchResponse") != null);

            ArrayList<View> pk = new ArrayList<>();
            room.container.inputLayout.findViewsWithText(pk, "PK", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, pk.size());
            assertTrue("no PK button", pk.get(0).isShown());
            assertEquals("PK", ((TextView) pk.get(0)).getText().toString());
            pk.get(0).performClick();
            room.until(() -> RoomsTestRoom.shownDialog(PkSettingDialog.class) != null);
            Dialog menu = RoomsTestRoom.shownDialog(PkSettingDialog.class);
            assertNotNull("no PK menu", menu);
            menu.findViewById(R.id.im_random).performClick();
            room.until(() -> other.last("startPkMessage") != null && room.container.seatLayout instanceof AudioSeatsLayoutPK);
            assertNotNull("the server started no PK", other.last("startPkMessage"));
            assertTrue("the room shows no PK seats", room.container.seatLayout instanceof AudioSeatsLayoutPK);
            assertEquals("PK中", ((TextView) pk.get(0)).getText().toString());
        } finally {
            other.close();
        }
    }
}
