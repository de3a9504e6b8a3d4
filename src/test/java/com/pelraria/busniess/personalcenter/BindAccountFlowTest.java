/*
 * Registers a QQ account directly in the stub store through reflection, gives it a birthday and a
 * head image copied from a seeded user so that it counts as a filled-in profile, and logs in
 * through the QQ path with bind-phone config "2". Tapping the video tile must raise
 * BindPhoneDialog, where the test binds a number over SMS. accountScreen then walks Me, Settings
 * and the account row, building each screen from the intent the previous tap started.
 */
package com.pelraria.busniess.personalcenter;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.b.phonebind.BindPhoneDialog;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.view.activity.SettingActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A QQ user without a phone, where the server's polling config asks for one before a match
 * ("2"): the main screen's video match tile shows the bind-phone dialog, which binds a number;
 * the account screen (Me, Settings) then shows both the phone and QQ bound.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindAccountFlowTest {

    @After
    public void forget() {
        StartTestState.reset();
    }

    /** The account screen as the user opens it: Me, Settings, the account row. */
    public static BindAccountActivity accountScreen(MainActivity main) throws Exception {
        CoreTestLogin.tap(main.findViewById(R.id.rl_mine_tab));
        CoreTestLogin.tap(main.findViewById(R.id.rl_setting_id));
        // A tap only records a start intent; show builds the screen from it, so each tap must be
        // followed by its show before the next screen's view can be tapped.
        SettingActivity settings = CoreTestLogin.show(SettingActivity.class, CoreTestLogin.nextStartedActivity()).get();
        CoreTestLogin.tap(settings.findViewById(R.id.rl_account_bind));
        return CoreTestLogin.show(BindAccountActivity.class, CoreTestLogin.nextStartedActivity()).get();
    }

    @Test(timeout = 120000)
    public void qqUserBindsAPhoneThroughTheDialogAndTheAccountScreenShowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A QQ account that filled in its profile before (the server knows it).
        Method register = Store.class.getDeclaredMethod("registerThirdParty", String.class, String.class,
                String.class, String.class, String.class);
        register.setAccessible(true);
        // Platform "3" and this openid match what logInWithQq puts on its LoginInfo, so the login
        // resolves to this account rather than creating a new one.
        Store.User known = (Store.User) register.invoke(StubServer.start().store(), "3", "qq-openid-7", "QQ用户", "1", "");
        known.birthday = "1996-05-01";
        known.headImg = StubServer.get().store().findUser("13800000001").headImg;
        Intent next = BindMobileFlowTest.logInWithQq("qq-openid-7", "QQ用户", "2");
        MainActivity main = CoreTestLogin.show(MainActivity.class, next).get();

        CoreTestLogin.tap(main.findViewById(R.id.rl_video));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindPhoneDialog);
        BindPhoneDialog dialog = (BindPhoneDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String phone = "13912340077";
        ((EditText) dialog.findViewById(R.id.et_mobile)).setText(phone);
        CoreTestLogin.tap(dialog.findViewById(R.id.tv_next));
        // Pressing Next before any code is entered must be refused with the verification-code
        // toast, and no SMS has been requested at this point.
        assertEquals(app.getString(R.string.please_enter_the_correct_verification_code), CoreTestLogin.toastText());
        CoreTestLogin.tap(dialog.findViewById(R.id.tv_get_smscode));
        assertTrue("no SMS asked for", CoreTestLogin.waitFor(() -> StubServer.smsCode(phone) != null));
        ((EditText) dialog.findViewById(R.id.et_sms_code)).setText(StubServer.smsCode(phone));
        CoreTestLogin.tap(dialog.findViewById(R.id.tv_next));
        AccountManager account = AccountManager.getInstance(app);
        // A non-null phone login info is the sign that the bind finished; the dialog's closing and
        // the store's mobile are checked only after it.
        assertTrue("phone not bound", CoreTestLogin.waitFor(() -> account.getLoginInfo(1) != null));
        assertFalse(dialog.isShowing());
        assertEquals(phone, StubServer.get().store().findUser(account.getAccid()).mobile);

        BindAccountActivity accounts = accountScreen(main);
        assertEquals(app.getString(R.string.binded), ((TextView) accounts.findViewById(R.id.tv_personal_phone_bind_value)).getText().toString());
        assertEquals(phone, ((TextView) accounts.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(app.getString(R.string.binded), accounts.qqBindValue.getText().toString());
        // The QQ row reads as bound because this account logged in with QQ, while the other
        // third-party row still offers binding.
        assertEquals(app.getString(R.string.goto_bind), accounts.thirdBindValue.getText().toString());
    }
}
