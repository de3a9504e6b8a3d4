package com.pelraria.busniess.airdrops.activity;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.busniess.airdrops.bean.AirdropsOpenBean;
import com.pelraria.busniess.airdrops.net.AirdropsApi;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.im.view.AirdropsFloatView;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** A group airdrop someone sent: I open it, then tapping the group's airdrop float shows its detail with my share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirdropDetailTest {

    @Test(timeout = 120000)
    public void openedAirdropShowsItsReceiversOnTheDetailScreen() throws Exception {
        EconomyTestSupport.loginNewUser("13911116666");
        Store.User sender = StubServer.get().store().findUser("13800000001");
        sender.gold = 100000;
        JSONObject bag = new JSONObject(EconomyTestSupport.postAs(sender.token(), "/gift/airdrop/get_total_list"))
                .getJSONObject("data").getJSONArray("luxury_bags").getJSONObject(0);
        EconomyTestSupport.postAs(sender.token(), "/shop/airdrop/send", "commodity_id", bag.getString("commodityId"),
                "join_type", "0", "expire_type", "0", "group_id", "G77", "origin_from_id", "0");

        final Object[] got = new Object[2];
        AirdropsApi.fetchNodeList("G77", new AirdropsApi.NodeListListener() {
            public void onListLoaded(List<AirdropsNodeBean> data) { got[0] = data; }
            public void onListFailed(String msg) { got[0] = msg; }
        });
        EconomyTestSupport.idle(1000);
        @SuppressWarnings("unchecked")
        List<AirdropsNodeBean> nodes = (List<AirdropsNodeBean>) got[0];
        assertEquals(1, nodes.size());
        AirdropsApi.openAirdrops("G77", nodes.get(0).getOrder_id(), new AirdropsApi.OpenListener() {
            public void onOpened(AirdropsOpenBean bean, boolean lastOne) { got[1] = bean; }
            public void onOpenFailed(String errcode, String msg) { got[1] = msg; }
        });
        EconomyTestSupport.idle(1000);
        String giftName = ((AirdropsOpenBean) got[1]).getGift_name();

        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AirdropsFloatView floatView = new AirdropsFloatView(chat);
        floatView.setSource("G77", 2);
        floatView.setAirdrops(nodes);
        floatView.performClick();
        EconomyTestSupport.idle(1000);
        assertFalse(floatView.hasAirdrops());

        AirDropsDetailActivity detail = Robolectric.buildActivity(AirDropsDetailActivity.class,
                Shadows.shadowOf(chat).getNextStartedActivity()).setup().get();
        EconomyTestSupport.idle(1000);
        RecyclerView list = detail.findViewById(R.id.rv_list);
        assertNotNull(list.getAdapter());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(giftName, ((TextView) detail.findViewById(R.id.tv_gift_name)).getText().toString());
    }
}
