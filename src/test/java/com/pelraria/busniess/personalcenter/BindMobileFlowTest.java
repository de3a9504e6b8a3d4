package com.pelraria.busniess.personalcenter;

import android.content.Intent;
import android.widget.EditText;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.b.qqlogin.QqLoginManager;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.thirdplatform.view.activity.QQLoginActivity;
import com.pelraria.busniess.userdata.activity.LoginUserDataActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A QQ user without a phone, where the server's polling config asks for one at login ("1"):
 * LoginNavigator opens BindMobileActivity; the SMS code of type "bind" binds the number, and the
 * login goes on to the profile screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindMobileFlowTest {

    @After
    public void forget() {
        StartTestState.reset();
    }

    /**
     * The login screen's QQ entry; QQ's answer for this account (what the QQ chain hands
     * QqLoginManager once the user agrees in the QQ app, which the stand-in does not have) goes on
     * through the app's own login. Returns the screen the app opened after the login.
     */
    static Intent logInWithQq(String openid, String nickname, String bindPhoneConfig) throws Exception {
        JSONObject config = new JSONObject().put("onoff", true).put("type", bindPhoneConfig);
        StubServer.start().store().settings.put("register_pro_new_user", config).put("register_pro_old_user", config);
        LoginActivity login = CoreTestLogin.loginScreen();
        assertTrue("no polling config", CoreTestLogin.waitFor(() -> bindPhoneConfig.equals(
                SharedPrefsHelper.getString3("polling_bind_phone_config_new", ""))));
        CoreTestLogin.tap(login.findViewById(R.id.ll_qq));
        assertEquals(QQLoginActivity.class.getName(), CoreTestLogin.nextStartedActivity().getComponent().getClassName());
        LoginInfo qq = new LoginInfo();
        qq.setPlatform(3);
        qq.setUnionid(openid);
        qq.setNickname(nickname);
        QqLoginManager.getInstance().onLoginSuccess(qq);
        Intent[] next = new Intent[1];
        assertTrue("no screen after the QQ login", CoreTestLogin.waitFor(() -> (next[0] = CoreTestLogin.nextStartedActivity()) != null));
        return next[0];
    }

    @Test(timeout = 120000)
    public void theBoundNumberIsTheAccountsAndTheLoginGoesOnToTheProfile() throws Exception {
        Intent intent = logInWithQq("qq-openid-8", "QQ用户", "1");
        String accid = AccountManager.getInstance(RuntimeEnvironment.getApplication()).getAccid();
        String newPhone = "13912340003";

        BindMobileActivity activity = CoreTestLogin.show(BindMobileActivity.class, intent).get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(newPhone);
        CoreTestLogin.tap(activity.findViewById(R.id.tv_get_smscode));
        assertTrue("no SMS asked for", CoreTestLogin.waitFor(() -> StubServer.smsCode(newPhone) != null));

        ((EditText) activity.findViewById(R.id.et_sms_code)).setText(StubServer.smsCode(newPhone));
        CoreTestLogin.tap(activity.findViewById(R.id.tv_next));
        final Intent[] next = new Intent[1];
        assertTrue("no screen after binding", CoreTestLogin.waitFor(() -> (next[0] = CoreTestLogin.nextStartedActivity()) != null));
        assertEquals(LoginUserDataActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(newPhone, StubServer.get().store().findUser(accid).mobile);
    }
}
