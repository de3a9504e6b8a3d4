package com.pelraria.busniess.gift.widget;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.view.SmallGiftView;
import com.pelraria.charge.dialog.AutoChargeDialog;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The gift panel as a user page opens it (source 3): send a gift, or be sent to recharge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftPanelTest {

    private GiftDisplayPanelWidget openPanel(String phone, long gold) throws Exception {
        String me = EconomyTestSupport.loginNewUser(phone);
        Store store = StubServer.get().store();
        store.findUser(me).gold = gold;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        Store.User receiver = store.findUser("13800000001");
        GiftDisplayPanelWidget panel = GiftDisplayPanelWidget.create(root, 3);
        panel.setReceiveUser(GiftDisplayInfo.create(receiver.accid, receiver.inviteCode, receiver.nickName, receiver.headImg));
        panel.showFromDefault();
        EconomyTestSupport.idle(2000);
        return panel;
    }

    @Test(timeout = 120000)
    public void sendingAGiftChargesTheSenderOnTheServerAndPlaysItsEffect() throws Exception {
        GiftDisplayPanelWidget panel = openPanel("13911119991", 100);
        Store store = StubServer.get().store();
        GiftEntity gift = panel.getGiftTabWidgetPage().getCurGiftEntity();
        assertNotNull(gift);
        long price = Long.parseLong(gift.getPrice());
        long beans = store.findUser("13800000001").beans;

        panel.getGiftTabWidgetPage().findViewById(R.id.btnGiving).performClick();
        EconomyTestSupport.idle(1500);

        assertEquals(100 - price, store.findUser(store.findUser("13911119991").accid).gold);
        assertEquals(beans + price, store.findUser("13800000001").beans);
        SmallGiftView shown = (SmallGiftView) panel.getSmallGiftGroupView().getChildAt(0);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(gift.getCommodityId(), shown.getCurrentGiftId());
    }

    @Test(timeout = 120000)
    public void aShortBalanceOpensTheRechargeOfferAndSendsNothing() throws Exception {
        GiftDisplayPanelWidget panel = openPanel("13911119992", 0);
        Store store = StubServer.get().store();
        long beans = store.findUser("13800000001").beans;

        panel.getGiftTabWidgetPage().findViewById(R.id.btnGiving).performClick();
        EconomyTestSupport.idle(1500);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AutoChargeDialog);
        assertEquals(beans, store.findUser("13800000001").beans);
        assertEquals(0, store.findUser("13911119992").gold);
    }

    @Test(timeout = 120000)
    public void aBlindBoxOpensItsDetailAndIsSentFromThere() throws Exception {
        GiftDisplayPanelWidget panel = openPanel("13911119993", 100);
        Store store = StubServer.get().store();
        androidx.recyclerview.widget.RecyclerView page = null;
        for (View v : allViews(panel)) {
            if (v instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() instanceof com.pelraria.busniess.gift.adapter.GiftAdapter) {
                page = (androidx.recyclerview.widget.RecyclerView) v;
                break;
            }
        }
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        com.pelraria.busniess.gift.adapter.GiftAdapter adapter = (com.pelraria.busniess.gift.adapter.GiftAdapter) page.getAdapter();
        for (int i = 0; i < page.getChildCount(); i++) {
            GiftEntity gift = adapter.getItem(page.getChildAdapterPosition(page.getChildAt(i)));
            if (gift != null && gift.isBlindBoxGift()) {
                page.getChildAt(i).performClick();
            }
        }
        EconomyTestSupport.idle(1000);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof com.pelraria.blindbox.dialog.BlindBoxDetailDialog);

        detail.findViewById(R.id.btnGiving).performClick();
        EconomyTestSupport.idle(1500);
        assertEquals(80, store.findUser("13911119993").gold);
    }

    private static java.util.List<View> allViews(View root) {
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                views.addAll(allViews(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }

    @Test(timeout = 120000)
    public void aNobleGiftBelowTheNobleLevelOpensTheNobleOfferAndSendsNothing() throws Exception {
        GiftDisplayPanelWidget panel = openPanel("13911119994", 5000);
        Store store = StubServer.get().store();
        ((androidx.viewpager.widget.ViewPager) panel.getGiftTabWidgetPage().findViewById(R.id.vp_content_id)).setCurrentItem(1);
        EconomyTestSupport.idle(1500);
        GiftEntity gift = panel.getGiftTabWidgetPage().getCurGiftEntity();
        assertEquals(3, gift.getGiftType());

        panel.getGiftTabWidgetPage().findViewById(R.id.btnGiving).performClick();
        EconomyTestSupport.idle(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.pelraria.blindbox.dialog.NobleRechargeDialog);
        assertEquals(5000, store.findUser("13911119994").gold);
    }
}
