package com.pelraria.busniess.gift.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pelraria.blindbox.dialog.BlindBoxResultDialog;
import com.pelraria.busniess.gift.EconomyTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A group's blind boxes: a box sent to me in the group is listed unopened; tapping it opens it and shows what it held. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupBlindBoxListTest {

    @Test(timeout = 120000)
    public void aBoxSentInTheGroupIsListedAndOpensOnTap() throws Exception {
        String me = EconomyTestSupport.loginNewUser("13911112020");
        Store store = StubServer.get().store();
        Store.User sender = store.findUser("13800000001");
        JSONArray catalogue = new JSONObject(EconomyTestSupport.postAs(sender.token(), "/gift/resources/get"))
                .getJSONObject("data").getJSONArray("resources");
        String boxId = null;
        for (int i = 0; i < catalogue.length(); i++) {
            if ("6".equals(catalogue.getJSONObject(i).optString("gift_level"))) {
                boxId = catalogue.getJSONObject(i).getString("id");
            }
        }
        EconomyTestSupport.postAs(sender.token(), "/shop/gift/batch_send_gift", "gift_id", boxId, "to_accids", me,
                "gift_num", "1", "groupId", "group-economy");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBlindBoxListActivity.class)
                .putExtra("key_group_id", "group-economy");
        GroupBlindBoxListActivity activity = Robolectric.buildActivity(GroupBlindBoxListActivity.class, intent).setup().get();
        EconomyTestSupport.idle(1500);
        assertEquals(1, activity.items.size());
        assertEquals(0, activity.items.get(0).getStatus());

        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        View row = activity.recyclerView.findViewById(com.xyz.qingtian.R.id.rl_body_view);
        ((View) row.getParent()).performClick();
        EconomyTestSupport.idle(1500);
        assertEquals(1, activity.items.get(0).getStatus());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof BlindBoxResultDialog);
    }
}
