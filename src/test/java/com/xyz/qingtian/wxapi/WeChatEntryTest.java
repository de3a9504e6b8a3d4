package com.xyz.qingtian.wxapi;

import android.app.Dialog;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.personalcenter.BindAccountActivity;
import com.pelraria.busniess.personalcenter.BindAccountFlowTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * WeChat without the WeChat app: the login screen's WeChat entry says it is not installed; the
 * account screen's WeChat binding asks WeChat, and WeChat's answer (cancelled, then refused) comes
 * back through its callback page to the account screen, which stops waiting and stays unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 60000)
    public void theLoginScreenSaysWeChatIsNotInstalled() throws Exception {
        LoginActivity login = CoreTestLogin.loginScreen();
        CoreTestLogin.tap(login.findViewById(R.id.ll_weixin));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_install_weixin), CoreTestLogin.toastText());
    }

    @Test(timeout = 120000)
    public void aCancelledOrRefusedBindingLeavesWeChatUnbound() throws Exception {
        BindAccountActivity accounts = BindAccountFlowTest.accountScreen(CoreTestLogin.startMain("13800000002").get());
        String unbound = RuntimeEnvironment.getApplication().getString(R.string.goto_bind);
        for (int errCode : new int[] {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            CoreTestLogin.tap(accounts.findViewById(R.id.rl_personal_third_bind));
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertTrue(waiting.isShowing());
            // WeChat opens its callback page with its answer.
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = errCode;
            entry.onResp(resp);
            CoreTestLogin.waitFor(() -> !waiting.isShowing(), 5000);
            assertTrue(entry.isFinishing());
            assertFalse(waiting.isShowing());
            assertEquals(unbound, ((TextView) accounts.findViewById(R.id.txt_personal_third_bind_value)).getText().toString());
        }
    }
}
