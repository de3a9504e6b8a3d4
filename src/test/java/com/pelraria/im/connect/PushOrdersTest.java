package com.pelraria.im.connect;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.dialog.SuperRDialog;
import com.pelraria.busniess.mine.view.activity.PrivacySettingActivity;
import com.pelraria.busniess.mine.view.activity.SettingActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Pushes;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Orders and levels over the long connection: a noble order and a pretty-number order of the shop
 * pages, marked paid by billing, reach the mine tab (the noble's renewal and expiry, the super-R
 * popup and the housekeeper entry) and the own profile (pretty number, super-R grade).
 */
@RunWith(RobolectricTestRunner.class)
public class PushOrdersTest {

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void paidNobleAndNumberOrdersShowOnTheMineTab() throws Exception {
        main = PushTestSupport.startConnected("13800000004");
        main.get().findViewById(R.id.rl_mine_tab).performClick();
        Store store = StubServer.get().store();
        String me = AccountManager.getInstance(RuntimeEnvironment.getApplication()).getAccid();

        store.markPaid(Pushes.nobleOrder(store, me, 4));
        TextView renew = main.get().findViewById(R.id.tv_open_nobel);
        String renewText = RuntimeEnvironment.getApplication().getString(R.string.mine_pager_continue_nobel);
        assertTrue("noble not shown: " + renew.getText(), CoreTestLogin.waitFor(() -> renewText.contentEquals(renew.getText())));
        assertTrue(CoreTestLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuperRDialog));
        Dialog superR = ShadowDialog.getLatestDialog();
        assertTrue(superR.isShowing());
        assertTrue(CoreTestLogin.waitFor(() -> main.get().findViewById(R.id.rl_my_housekeeper).getVisibility() == View.VISIBLE));

        store.markPaid(Pushes.numberOrder(store, me, "8888"));
        String invite = AccountManager.getInstance(RuntimeEnvironment.getApplication()).getInviteCode();
        assertTrue(CoreTestLogin.waitFor(() -> "8888".equals(ImProfileUtils.getCustomInfoString(ImProfileUtils.fetchUserProfile(invite), "BeautNum"))));

        // The super-R grade that came with the noble offers its switch in the privacy settings.
        SettingActivity settings = MeTestSupport.tapToOpen(main.get(), R.id.rl_setting_id, SettingActivity.class);
        PrivacySettingActivity privacy = MeTestSupport.tapToOpen(settings, R.id.rl_privacy, PrivacySettingActivity.class);
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.sw_super_r_level).getVisibility());
    }
}
