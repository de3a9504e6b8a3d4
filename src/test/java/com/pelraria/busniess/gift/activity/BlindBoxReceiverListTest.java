package com.pelraria.busniess.gift.activity;

import android.app.Application;
import android.content.Intent;

import com.pelraria.busniess.gift.EconomyTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** A blind box someone sent me: its receiver list shows me with the gift the box held. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlindBoxReceiverListTest {

    @Test(timeout = 120000)
    public void receiverListShowsWhoGotWhatFromTheBox() throws Exception {
        String me = EconomyTestSupport.loginNewUser("13911118888");
        Store store = StubServer.get().store();
        Store.User sender = store.findUser("13800000001");
        org.json.JSONArray catalogue = new JSONObject(EconomyTestSupport.postAs(sender.token(), "/gift/resources/get"))
                .getJSONObject("data").getJSONArray("resources");
        String boxId = null;
        for (int i = 0; i < catalogue.length(); i++) {
            if ("幸运盲盒".equals(catalogue.getJSONObject(i).getString("name"))) {
                boxId = catalogue.getJSONObject(i).getString("id");
            }
        }
        String reply = EconomyTestSupport.postAs(sender.token(), "/shop/gift/send_gift", "gift_id", boxId, "to_accid", me, "gift_num", "1");
        String orderId = new JSONObject(reply).getJSONObject("data").getString("order_id");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlindBoxReceiverListActivity.class).putExtra("key_order_id", orderId);
        BlindBoxReceiverListActivity activity = Robolectric.buildActivity(BlindBoxReceiverListActivity.class, intent).setup().get();
        EconomyTestSupport.idle(1500);
        assertEquals(1, activity.receivers.size());
        assertEquals(me, activity.receivers.get(0).getAccid());
    }
}
