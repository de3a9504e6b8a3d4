package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;
import android.widget.TextView;

import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A gift in the room: the room's gift button opens the panel with the server's gifts, and the
 * one sent to the compere is paid on the server (the sender's gold to the compere's beans) and
 * shows as a gift row of the room's chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsGiftTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void aGiftPickedInThePanelIsPaidToTheCompere() throws Exception {
        room.enter("13800000004");
        Store.User me = room.store.findUser("13800000004");
        long gold = me.gold;
        long beans = room.owner.beans;
        ArrayList<View> button = new ArrayList<>();
        room.container.inputLayout.findViewsWithText(button, "礼物", View.FIND_VIEWS_WITH_TEXT);
        ((View) button.get(0).getParent()).performClick();
        View panel = room.container.giftPanel.getGiftTabWidgetPage();
        // The user picks the server's lollipop (10 gold) among the gifts the panel shows.
        room.until(() -> RoomsTestRoom.shownText(panel, "棒棒糖") != null);
        View cell = RoomsTestRoom.shownText(panel, "棒棒糖");
        assertNotNull("the panel shows no gift of the server", cell);
        while (!cell.hasOnClickListeners() && cell.getParent() instanceof View) {
            cell = (View) cell.getParent();
        }
        Thread.sleep(600);
        cell.performClick();

        panel.findViewById(R.id.btnGiving).performClick();
        room.until(() -> room.owner.beans == beans + 10);

        assertEquals(gold - 10, me.gold);
        assertEquals(beans + 10, room.owner.beans);
        // The row names the user, the compere, the count and the gift.
        room.until(() -> RoomsTestRoom.shownText(room.container.chatView, "棒棒糖") != null);
        TextView row = RoomsTestRoom.shownText(room.container.chatView, "棒棒糖");
        assertNotNull("the room's chat shows no gift row", row);
        assertTrue(row.getText().toString(), row.getText().toString().contains(me.nickName + " 送给 " + room.owner.nickName + " 1个棒棒糖"));
    }
}
