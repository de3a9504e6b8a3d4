package com.pelraria.busniess.login;

import android.app.Application;
import android.content.Intent;

import com.pelraria.busniess.login.view.activity.LoginLastActivity;
import com.pelraria.busniess.thirdplatform.view.activity.QQLoginActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.busniess.welcome.init.AppInitializer;
import com.pelraria.channel.XMParams;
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

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The QQ entry of the login screen: QqLoginManager opens QQLoginActivity, which asks the QQ SDK;
 * without the QQ app (the stand-in answers "not installed") the chain reports the failure, closes
 * and leaves the user logged out on the login screen, and the failure is reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QqLoginFlowTest {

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

    @Test(timeout = 90000)
    public void withoutTheQqAppTheLoginFailsBackToTheLoginScreen() throws Exception {
        LoginLastActivity login = Robolectric.buildActivity(LoginLastActivity.class).setup().get();
        Thread.sleep(600);
        login.findViewById(R.id.ll_qq).performClick();
        Intent qq = shadowOf(login).getNextStartedActivity();
        assertNotNull(qq);
        assertEquals(QQLoginActivity.class.getName(), qq.getComponent().getClassName());

        int before = StubServer.get().requests().size();
        QQLoginActivity auth = Robolectric.buildActivity(QQLoginActivity.class, qq).setup().get();
        assertTrue("no failure report", SmsLoginFlowTest.waitFor(() -> StubServer.get().requests()
                .subList(before, StubServer.get().requests().size()).stream()
                .anyMatch(path -> path.endsWith("/record/record/record_log"))));
        assertTrue(auth.isFinishing());
        assertFalse(login.isFinishing());
        assertFalse(XMParams.isAccessibilityEnabled());
    }
}
