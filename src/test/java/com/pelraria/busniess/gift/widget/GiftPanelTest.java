/*
 * Each test enters a voice room through RoomsTestRoom as one seeded user with a set gold balance
 * and opens the gift panel from the room's input bar. It then acts on the panel and reads the
 * result from the stub server's store (the sender's gold) and the room owner's beans, both taken
 * before the action. The blind box path goes through the box's detail dialog and expects 20 gold
 * to leave the sender and 20 beans to reach the owner. The noble path goes to the second page and
 * expects the noble offer dialog, with gold and beans unchanged. The room is left after each test.
 */
package com.pelraria.busniess.gift.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelraria.blindbox.dialog.BlindBoxDetailDialog;
import com.pelraria.blindbox.dialog.NobleRechargeDialog;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.live.view.LiveInputLayout;
import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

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

/**
 * The gift panel as the voice room opens it (its gift button): a blind box opens its detail and is
 * sent from there; a noble gift below the sender's noble level offers nobility and sends nothing.
 * (A plain gift sent from it is RoomsGiftTest's; a short balance, ChargeDialogLauncherTest's.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftPanelTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own room, which tearDown
     * leaves.
     */
    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    /** The seeded user with this phone and gold enters the room and taps its gift button. */
    public static GiftDisplayPanelWidget openPanel(RoomsTestRoom room, String phone, long gold) throws Exception {
        // The balance is set on the store's user before entering, so everything the panel loads
        // sees this gold.
        StubServer.start().store().findUser(phone).gold = gold;
        room.enter(phone);
        View screen = room.controller.get().getWindow().getDecorView();
        ArrayList<View> button = new ArrayList<>();
        // The "礼物" text is matched inside LiveInputLayout, and its parent is what gets tapped as
        // the button.
        MeTestSupport.find(screen, LiveInputLayout.class).findViewsWithText(button, "礼物", View.FIND_VIEWS_WITH_TEXT);
        MeTestSupport.tap((View) button.get(0).getParent());
        GiftDisplayPanelWidget panel = MeTestSupport.find(screen, GiftDisplayPanelWidget.class);
        // Waits until the panel has picked a current gift; the assert then gives a readable
        // failure if the wait timed out.
        room.until(() -> panel.getGiftTabWidgetPage().getCurGiftEntity() != null);
        assertNotNull("the panel shows no gift", panel.getGiftTabWidgetPage().getCurGiftEntity());
        return panel;
    }

    @Test(timeout = 240000)
    public void aBlindBoxOpensItsDetailAndIsSentFromThere() throws Exception {
        // 100 gold in, 80 expected after one box: the send costs 20 gold, and the same 20 appear
        // as the owner's beans.
        GiftDisplayPanelWidget panel = openPanel(room, "13800000004", 100);
        Store store = StubServer.get().store();
        long beans = room.owner.beans;
        room.until(() -> MeTestSupport.findText(panel, "幸运盲盒") != null);
        View box = MeTestSupport.findText(panel, "幸运盲盒");
        assertNotNull("the panel shows no blind box", box);
        // Climbs from the name's text view to the first ancestor with a click listener, the item a
        // user's tap would reach.
        while (!box.hasOnClickListeners()) {
            box = (View) box.getParent();
        }
        MeTestSupport.tap(box);
        room.until(() -> RoomsTestRoom.shownDialog(BlindBoxDetailDialog.class) != null);
        BlindBoxDetailDialog detail = RoomsTestRoom.shownDialog(BlindBoxDetailDialog.class);
        assertNotNull("no blind box detail", detail);

        MeTestSupport.tap(detail.findViewById(R.id.btnGiving));
        // Polls the store because the send completes asynchronously; once it is done, the gold and
        // beans are checked exactly.
        room.until(() -> store.findUser("13800000004").gold == 80);
        assertEquals(80, store.findUser("13800000004").gold);
        assertEquals(beans + 20, room.owner.beans);
    }

    @Test(timeout = 240000)
    public void aNobleGiftBelowTheNobleLevelOpensTheNobleOfferAndSendsNothing() throws Exception {
        // A large balance, so the noble offer can come only from the sender's noble level and not
        // from gold running short.
        GiftDisplayPanelWidget panel = openPanel(room, "13800000004", 5000);
        Store store = StubServer.get().store();
        long beans = room.owner.beans;
        // The user swipes to the panel's second page, the noble gifts.
        ((ViewPager) panel.getGiftTabWidgetPage().findViewById(R.id.vp_content_id)).setCurrentItem(1);
        // Waits until the current gift has type 3, the type this test checks for the noble gifts
        // on that page.
        room.until(() -> panel.getGiftTabWidgetPage().getCurGiftEntity() != null
                && panel.getGiftTabWidgetPage().getCurGiftEntity().getGiftType() == 3);
        GiftEntity gift = panel.getGiftTabWidgetPage().getCurGiftEntity();
        assertEquals(3, gift.getGiftType());

        // This give button belongs to the tab page itself, not to a detail dialog as in the blind
        // box test.
        MeTestSupport.tap(panel.getGiftTabWidgetPage().findViewById(R.id.btnGiving));
        room.until(() -> RoomsTestRoom.shownDialog(NobleRechargeDialog.class) != null);
        assertNotNull("no noble offer", RoomsTestRoom.shownDialog(NobleRechargeDialog.class));
        // Unchanged gold and beans show that the tap sent nothing.
        assertEquals(5000, store.findUser("13800000004").gold);
        assertEquals(beans, room.owner.beans);
    }
}
