/*
 * Checks the car screen twice against the stub server: first for a user with no car, then after
 * the store gives that user one. The screen is built directly from an intent, and a new instance
 * is opened for each state so that each one loads from the server afresh. In the second state the
 * car is picked and worn. Success is read from the toast, the title-bar button's label and the
 * request log.
 */
package com.pelraria.busniess.mine.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My cars: none shows the empty view; a car the user has is listed, and picked and worn through the server. */
@RunWith(RobolectricTestRunner.class)
public class MeCarTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    /**
     * Builds and sets up a new screen on every call, so each call makes its own load from the
     * server.
     */
    private static MineCarActivity open() {
        // A registered screen that nothing in the app starts: opened by its name, as the host does.
        return Robolectric.buildActivity(MineCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineCarActivity.class)).setup().get();
    }

    @Test(timeout = 180000)
    public void carsAreListedAndOneIsWorn() throws Exception {
        MeTestSupport.login("13800000002");
        MineCarActivity none = open();
        // Waits for both the load request to reach the server and the buy bar to be hidden before
        // checking the empty view, so that the check never runs before the load finishes.
        assertTrue("no empty view", MeTestSupport.waitFor(() -> StubServer.get().requests()
                .contains("/head-frame/headframeuser/user/getuserheadframe")
                && none.findViewById(R.id.ll_buy_car).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, none.findViewById(R.id.view_empty).getVisibility());

        Store store = StubServer.get().store();
        // Cars are kept among the store's frames. The one with this name is given to the logged-in
        // user.
        for (Store.Frame frame : store.frames.values()) {
            if ("星空跑车".equals(frame.name)) {
                store.giveFrame(store.findUser("13800000002"), frame, 7);
            }
        }
        // A second screen is needed because the first one already loaded the empty list.
        MineCarActivity activity = open();
        View list = activity.findViewById(R.id.recyclerView);
        assertTrue("car listed", MeTestSupport.waitFor(() -> MeTestSupport.findText(list, "星空跑车") != null));
        assertEquals(View.GONE, activity.findViewById(R.id.view_empty).getVisibility());
        View row = MeTestSupport.findText(list, "星空跑车");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // Picking a row makes the title bar's right button offer to wear it, as the label check
        // shows.
        row.performClick();
        TextView wear = activity.findViewById(R.id.tv_titleBarWidget_rightBtn);
        assertEquals("佩戴", wear.getText().toString());
        wear.performClick();
        // The toast is waited for because wearing goes through the server. The button then offers
        // to take the car off, and the server log holds the state-change request.
        assertTrue("not worn", MeTestSupport.waitFor(() -> "座驾佩戴成功，快去试试吧~".equals(MeTestSupport.lastToastText())));
        assertEquals("取消佩戴", wear.getText().toString());
        assertTrue(StubServer.get().requests().contains("/head-frame/headframeuser/user/alterheadstate"));
    }
}
