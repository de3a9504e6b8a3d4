/*
 * Walks a buyer through paying for a player's skill order and then finding that order in their
 * order records, all against a stub server. The buyer's gold is set in the server's store before
 * the main screen starts. The player's row is found by nickname and tapped, and the order is
 * confirmed in the dialog that opens. The drop in gold shows the server took the order, and only
 * then does the test open the Me tab's orders screen to read the listed row.
 */
package com.pelraria.busniess.mine.order.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Play-game orders: the user page of a player (a row of the main list) takes an order on their
 * skill, which then shows in my order records (the Me page's orders row).
 */
@RunWith(RobolectricTestRunner.class)
public class MeOrderTest {

    @After
    public void tearDown() {
        // Logging out after each test keeps one test's session from carrying into the next login.
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void placedOrderIsListedInMyOrders() throws Exception {
        Store store = StubServer.start().store();
        Store.User me = store.findUser("13800000004");
        // Set before the main screen starts. The 40-gold order leaves 100 - 40 = 60, the value
        // waited for below.
        me.gold = 100;
        Store.User player = store.findUser("13800000003");
        MainActivity main = CoreTestLogin.startMain("13800000004").get();
        View list = main.findViewById(R.id.vp_content_pager);
        // The list fills asynchronously from the server, so the test polls for the nickname rather
        // than reading it once.
        assertTrue("player listed", MeTestSupport.waitFor(() -> MeTestSupport.findText(list, player.nickName) != null));
        View row = MeTestSupport.findText(list, player.nickName);
        // The nickname sits on an inner text view, so the test climbs parents until it reaches the
        // view that handles the tap.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        MeTestSupport.tap(row);
        UserDetailActivity page = MeTestSupport.opened(UserDetailActivity.class);
        View order = page.findViewById(R.id.tv_place_order);
        assertTrue("skill", MeTestSupport.waitFor(() -> order.isShown()));
        MeTestSupport.tap(order);
        // The order button opens a dialog. Its add and confirm controls are reached through the
        // most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        MeTestSupport.tap(dialog.findViewById(R.id.iv_add));
        MeTestSupport.tap(dialog.findViewById(R.id.tv_go_order));
        // The confirm call returns before the server answers, so the test polls the store until
        // the buyer's gold reaches 60.
        assertTrue("order not placed", MeTestSupport.waitFor(() -> me.gold == 60));

        // Switches to the Me tab so that its orders row is on screen when it is tapped.
        main.findViewById(R.id.rl_mine_tab).performClick();
        OrderManagerActivity orders = MeTestSupport.tapToOpen(main, R.id.rl_my_order, OrderManagerActivity.class);
        View root = orders.getWindow().getDecorView();
        // Waits for the order's title, then checks the row's state text and the price 40, which
        // matches the gold taken.
        assertTrue("order not listed", MeTestSupport.waitFor(() -> MeTestSupport.texts(root).contains("王者荣耀陪玩")));
        assertTrue(MeTestSupport.texts(root).contains("进行中"));
        assertTrue(MeTestSupport.texts(root).contains("40"));
    }
}
