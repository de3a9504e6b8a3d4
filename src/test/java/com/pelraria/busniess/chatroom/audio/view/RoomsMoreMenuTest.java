package com.pelraria.busniess.chatroom.audio.view;


import com.pelraria.b.m.redpacket.room.RedPacketDialog;
import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;
import com.pelraria.busniess.live.dialog.LiveAnchorMoreDialog;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The room's more menu (MoreMenuListener): the owner's speak row, then "all off", and the server
 * keeps the room's new speak type; its red-packet row opens the room's red packet sheet.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsMoreMenuTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void theMenusRowsDoTheirActions() throws Exception {
        Store store = StubServer.start().store();
        Store.User owner = store.findUser("13800000001");
        Store.Room seeded = store.roomOf(owner);
        // The owner sits on the compere seat (the speak row is offered only on a seat).
        seeded.seats[0] = owner.accid;
        seeded.speakType = "1";
        room.enter("13800000001");

        room.container.inputLayout.getFunctionView().performClick();
        room.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        room.tapText(ShadowDialog.getLatestDialog(), ResourceUtils.getResourceString(R.string.chat_room_all_on_speak));
        room.until(() -> ShadowDialog.getLatestDialog() instanceof SimpleBottomDialog);
        room.tapText(ShadowDialog.getLatestDialog(), ResourceUtils.getResourceString(R.string.chat_room_all_off_speak));
        room.until(() -> "2".equals(seeded.speakType));
        assertEquals("2", seeded.speakType);

        room.container.inputLayout.getFunctionView().performClick();
        room.until(() -> ShadowDialog.getLatestDialog() instanceof LiveAnchorMoreDialog && ShadowDialog.getLatestDialog().isShowing());
        room.tapText(ShadowDialog.getLatestDialog(), "发红包");
        room.until(() -> RoomsTestRoom.shownDialog(RedPacketDialog.class) != null);
        assertNotNull("the red-packet row opened no sheet", RoomsTestRoom.shownDialog(RedPacketDialog.class));
    }
}
