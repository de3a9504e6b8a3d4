package com.pelraria.busniess.personalcenter;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelraria.account.im.AccountManager;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.busniess.login.SmsLoginFlowTest;
import com.pelraria.busniess.login.view.activity.LoginLastActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.view.activity.SettingActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.busniess.welcome.init.AppInitializer;
import com.pelraria.login.account.request.ThirdPartyLoginHelper;
import com.pelraria.login.callback.LoginInfoListener;
import com.pelraria.polling.PollingManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A QQ user without a phone: the account screen (from Settings) shows what is bound, and the
 * bind-phone dialog the server's polling config asks for binds one, which the account screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindAccountFlowTest {

    @Before
    public void consentGiven() throws Exception {
        StartTestState.reset();
        JSONObject bindByDialog = new JSONObject().put("onoff", true).put("type", "2");
        StubServer.start().store().settings.put("register_pro_new_user", bindByDialog).put("register_pro_old_user", bindByDialog);
        SharedPrefsHelper.putBoolean2("key_show_privacy_policy", false);
        AppInitializer.initMainModules((Application) RuntimeEnvironment.getApplication());
    }

    @After
    public void forget() {
        StartTestState.reset();
    }

    @Test(timeout = 120000)
    public void qqUserBindsAPhoneThroughTheDialogAndTheAccountScreenShowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What the QQ SDK hands the login screen once the user agrees (the stand-in has no QQ app).
        LoginInfo qq = new LoginInfo();
        qq.setPlatform(3);
        qq.setUnionid("qq-openid-7");
        qq.setNickname("QQ用户");
        LoginLastActivity login = Robolectric.buildActivity(LoginLastActivity.class).setup().get();
        final boolean[] in = new boolean[1];
        new ThirdPartyLoginHelper(login).loginWithThirdParty(qq, new LoginInfoListener() {
            public void onVerifyResult(int from, int ret, String msg, String code, String state) {
            }

            public void onLoginInfoReady(LoginInfo info) {
                in[0] = true;
            }
        });
        assertTrue("no QQ login", SmsLoginFlowTest.waitFor(() -> in[0]));
        AccountManager account = AccountManager.getInstance(app);
        PollingManager.startPolling();
        assertTrue("no polling config", SmsLoginFlowTest.waitFor(() -> "2".equals(SharedPrefsHelper.getString3("polling_bind_phone_config_new", ""))));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_account_bind).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), next.getComponent().getClassName());
        BindAccountActivity accounts = Robolectric.buildActivity(BindAccountActivity.class, next).setup().get();
        TextView phoneRow = accounts.findViewById(R.id.tv_personal_phone_bind_value);
        assertEquals(app.getString(R.string.goto_bind), phoneRow.getText().toString());
        assertEquals(app.getString(R.string.binded), accounts.qqBindValue.getText().toString());
        assertEquals(app.getString(R.string.goto_bind), accounts.thirdBindValue.getText().toString());

        assertTrue(BindPhoneDialog.showIfNeeded());
        BindPhoneDialog dialog = (BindPhoneDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String phone = "13912340077";
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText(phone);
        Thread.sleep(600);
        dialog.findViewById(R.id.tv_next).performClick();
        assertEquals(app.getString(R.string.please_enter_the_correct_verification_code), MeTestSupport.lastToastText());
        Thread.sleep(600);
        dialog.findViewById(R.id.tv_get_smscode).performClick();
        assertTrue("no SMS asked for", SmsLoginFlowTest.waitFor(() -> StubServer.smsCode(phone) != null));
        ((EditText) dialog.findViewById(R.id.et_sms_code)).setText(StubServer.smsCode(phone));
        Thread.sleep(600);
        dialog.findViewById(R.id.tv_next).performClick();

        assertTrue("phone not bound", SmsLoginFlowTest.waitFor(() -> account.getLoginInfo(1) != null));
        assertFalse(dialog.isShowing());
        assertEquals(phone, StubServer.get().store().findUser(account.getAccid()).mobile);
        assertTrue(account.getLoginInfo(3) != null);
        assertEquals(app.getString(R.string.binded), phoneRow.getText().toString());
        assertEquals(phone, ((TextView) accounts.findViewById(R.id.tv_phone)).getText().toString());
        assertFalse(BindPhoneDialog.showIfNeeded());
    }
}
