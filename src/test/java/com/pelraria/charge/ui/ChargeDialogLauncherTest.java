/*
 * Drives recharge from inside a voice room against the stub server. RoomsTestRoom opens the room
 * and finds the dialogs that are showing, and the test reads the same Store the app talks to. This
 * lets it check the owner's beans, the user's gold and the orders directly. The order is fixed:
 * the first-charge dialog is closed before the give button is tapped, and the payment is marked as
 * done only after the order has appeared. The room is left in teardown.
 */
package com.pelraria.charge.ui;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.gift.widget.GiftPanelTest;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.charge.dialog.AutoChargeDialog;
import com.pelraria.charge.dialog.FirstChargePayDialog;
import com.pelraria.charge.dialog.PayWayDialog;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recharge: the gift panel's first-charge entry offers the package at its price; a gift past the
 * balance in the voice room offers the first charge and sends nothing;
 * paying through Alipay makes an order that billing leaves unpaid until the test pays it, then
 * the gold arrives and the offer closes with "充值成功".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargeDialogLauncherTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own room helper.
     */
    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void firstChargeOfferAndAnOrderStaysUnpaidUntilPaid() throws Exception {
        GiftDisplayPanelWidget panel = GiftPanelTest.openPanel(room, "13800000004", 0);
        Store store = StubServer.get().store();
        Store.User me = store.findUser("13800000004");
        // The panel's first-charge entry offers the first-charge package at its price.
        View entry = panel.getGiftTabWidgetPage().findViewById(R.id.first_charge);
        assertTrue("no first-charge entry", entry.isShown());
        MeTestSupport.tap(entry);
        // room.until keeps checking until the dialog appears, because it opens asynchronously
        // after the tap.
        room.until(() -> RoomsTestRoom.shownDialog(FirstChargePayDialog.class) != null);
        FirstChargePayDialog pay = RoomsTestRoom.shownDialog(FirstChargePayDialog.class);
        // The tips text has to match the package's stated prices exactly.
        assertEquals("原价50元礼包，仅售6元", ((TextView) pay.findViewById(R.id.tips)).getText().toString());
        // Back closes the first-charge dialog so that the next tap reaches the panel's give
        // button.
        pay.onBackPressed();
        // The beans are recorded before the gift so the test can show that the gift over the
        // balance took nothing.
        long beans = room.owner.beans;
        MeTestSupport.tap(panel.getGiftTabWidgetPage().findViewById(R.id.btnGiving));
        room.until(() -> RoomsTestRoom.shownDialog(AutoChargeDialog.class) != null);
        AutoChargeDialog offer = RoomsTestRoom.shownDialog(AutoChargeDialog.class);
        assertNotNull("no first-charge offer", offer);
        assertEquals(beans, room.owner.beans);

        // The phone has Alipay; the user picks it to pay.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registers a package under this name with the shadow package manager, so the app's check
        // for an installed payment app finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        MeTestSupport.tap(offer.findViewById(R.id.charge_button));
        PayWayDialog payWay = RoomsTestRoom.shownDialog(PayWayDialog.class);
        assertNotNull("no payment choice", payWay);
        MeTestSupport.tap(payWay.findViewById(R.id.alipay_way));
        // A one-element array lets the lambda store the order it finds, because a lambda can only
        // capture effectively final locals.
        Store.Order[] order = new Store.Order[1];
        assertTrue("no order", CoreTestLogin.waitFor(() -> {
            for (Store.Order o : store.orders()) {
                // If the user has several orders, the last one in the list is kept.
                if (o.accid.equals(me.accid)) {
                    order[0] = o;
                }
            }
            return order[0] != null;
        }));
        // Until the Store marks the order paid, no gold is credited and the offer stays open.
        assertFalse(order[0].paid);
        assertEquals(0, me.gold);
        assertTrue(offer.isShowing());

        store.markPaid(order[0].id);
        // markPaid credits the gold at once, so the balance is already 60 before the app reacts.
        assertEquals(60, me.gold);
        assertTrue("offer still open", CoreTestLogin.waitFor(() -> !offer.isShowing()));
        // The app notices the payment on its own, closes the offer and shows the success toast.
        assertEquals("充值成功", CoreTestLogin.toastText());
    }
}
