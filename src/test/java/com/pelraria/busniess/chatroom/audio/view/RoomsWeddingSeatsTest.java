package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * The seats' mode animation: the owner switches the voice room to the love mode in the more menu;
 * the seats move aside for the wedding picture, and when that move has ended the switch back to
 * the normal mode moves them back and the picture goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsWeddingSeatsTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void theSeatsMoveForTheWeddingAndBack() throws Exception {
        Store store = StubServer.start().store();
        Store.User owner = store.findUser("13800000001");
        store.roomOf(owner).seats[0] = owner.accid;
        room.enter("13800000001");
        View wedding = ((View) room.container.seatLayout).findViewById(R.id.ivWedding);

        switchMode(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_love));
        room.until(() -> "2".equals(store.roomOf(owner).subType) && wedding.getVisibility() == View.VISIBLE);
        assertEquals("2", store.roomOf(owner).subType);
        assertEquals("no wedding picture", View.VISIBLE, wedding.getVisibility());

        switchMode(ResourceUtils.getResourceString(R.string.chat_room_sub_live_type_normal));
        room.until(() -> "0".equals(store.roomOf(owner).subType) && wedding.getVisibility() != View.VISIBLE);
        assertEquals("0", store.roomOf(owner).subType);
        assertEquals("the seats did not move back", View.GONE, wedding.getVisibility());
    }

    /** The more menu's mode row, then "确定" in the confirmation. */
    private void switchMode(String row) throws InterruptedException {
        room.container.inputLayout.getFunctionView().performClick();
        room.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        room.tapText(ShadowDialog.getLatestDialog(), row);
        room.until(() -> RoomsTestRoom.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "恋爱模式") != null
                || RoomsTestRoom.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "普通模式") != null);
        room.tapText(ShadowDialog.getLatestDialog(), "确定");
    }
}
