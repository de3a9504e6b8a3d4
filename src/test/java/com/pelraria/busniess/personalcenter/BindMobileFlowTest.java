package com.pelraria.busniess.personalcenter;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.login.SmsLoginFlowTest;
import com.pelraria.busniess.userdata.activity.LoginUserDataActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.busniess.welcome.init.AppInitializer;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone number (BindMobileActivity): SMS code of type "bind", then bind_mobile on the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindMobileFlowTest {

    @Before
    public void consentGiven() {
        StartTestState.reset();
        StubServer.start();
        SharedPrefsHelper.putBoolean2("key_show_privacy_policy", false);
        AppInitializer.initMainModules((Application) RuntimeEnvironment.getApplication());
    }

    @After
    public void forget() {
        StartTestState.reset();
    }

    @Test(timeout = 120000)
    public void boundNumberIsTheAccountsAndTheLoginFlowGoesOnToTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SmsLoginFlowTest.logInWithSms("13912340002");
        String accid = AccountManager.getInstance(app).getAccid();
        String newPhone = "13912340003";

        Intent intent = new Intent(app, BindMobileActivity.class).putExtra(BindMobileActivity.fromLoginExtra, 1);
        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(newPhone);
        Thread.sleep(600);
        activity.findViewById(R.id.tv_get_smscode).performClick();
        assertTrue("no SMS asked for", SmsLoginFlowTest.waitFor(() -> StubServer.smsCode(newPhone) != null));

        ((EditText) activity.findViewById(R.id.et_sms_code)).setText(StubServer.smsCode(newPhone));
        Thread.sleep(600);
        activity.findViewById(R.id.tv_next).performClick();
        final Intent[] next = new Intent[1];
        assertTrue("no screen after binding", SmsLoginFlowTest.waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null));
        assertEquals(LoginUserDataActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(newPhone, StubServer.get().store().findUser(accid).mobile);
    }
}
