package com.pelraria.redpacket.dialog;

import android.app.Application;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.redpacket.activity.RedPacketDetailActivity;
import com.xyz.qingtian.R;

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

/** A chat red packet: sent from the dialog (gold leaves the sender), taken by the receiver, listed in its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedPacketSendTest {

    @Test(timeout = 120000)
    public void singlePacketIsPaidFromTheBalanceAndItsTakerIsListed() throws Exception {
        String me = EconomyTestSupport.loginNewUser("13911117777");
        Store store = StubServer.get().store();
        store.findUser(me).gold = 100;
        Store.User friend = store.findUser("13800000002");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        final String[] sent = new String[1];
        RedPacketDialog.showRedPacketDialog(activity, 1, "", friend.accid, (packetId, coinType, bless) -> sent[0] = packetId);
        EconomyTestSupport.idle(1000);
        RedPacketDialog dialog = (RedPacketDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_single_coin_num)).setText("60");
        dialog.findViewById(R.id.send_btn).performClick();
        EconomyTestSupport.idle(1500);

        assertNotNull(sent[0]);
        assertEquals(40, store.findUser(me).gold);
        assertFalse(dialog.isShowing());

        long before = friend.gold;
        EconomyTestSupport.postAs(friend.token(), "/live-redpacket/redpacket/openRedpacket", "redpacketId", sent[0]);
        assertEquals(before + 60, friend.gold);

        RedPacketDetailActivity.start(activity, sent[0], 1);
        RedPacketDetailActivity detail = Robolectric.buildActivity(RedPacketDetailActivity.class,
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        EconomyTestSupport.idle(1500);
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
