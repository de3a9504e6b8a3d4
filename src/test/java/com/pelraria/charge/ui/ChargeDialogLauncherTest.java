package com.pelraria.charge.ui;

import android.app.Application;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.charge.api.PayOrderApi;
import com.pelraria.charge.dialog.AutoChargeDialog;
import com.pelraria.mine.service.impl.RechargeTimesLoader;
import com.pelraria.prefs.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Recharge: the first-charge offer until an order is paid; billing answers unpaid until the test pays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargeDialogLauncherTest {

    @Test(timeout = 120000)
    public void firstChargeOfferAndAnOrderStaysUnpaidUntilPaid() throws Exception {
        String me = EconomyTestSupport.loginNewUser("13911115555");
        Store store = StubServer.get().store();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RechargeTimesLoader.loadRechargeTimes();
        EconomyTestSupport.idle(1000);

        ChargeDialogLauncher.show(activity, "10010", "");
        EconomyTestSupport.idle(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AutoChargeDialog);
        assertTrue(dialog.isShowing());

        final String[] orderId = new String[1];
        PayOrderApi.createOrder("1", "10010", id -> orderId[0] = id);
        EconomyTestSupport.idle(1000);
        assertNotNull(orderId[0]);
        Store.Order order = null;
        for (Store.Order o : store.orders()) {
            if (o.id.equals(orderId[0])) {
                order = o;
            }
        }
        assertNotNull(order);
        assertEquals(me, order.accid);
        assertFalse(order.paid);
        assertEquals(0, store.findUser(me).gold);

        store.markPaid(orderId[0]);
        assertEquals(60, store.findUser(me).gold);
        RechargeTimesLoader.loadRechargeTimes();
        EconomyTestSupport.idle(1000);
        assertEquals(1, SharedPrefsHelper.getInt2("user_recharge_times", 0));
    }
}
