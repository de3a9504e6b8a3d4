package com.pelraria.busniess.login;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.busniess.welcome.init.AppInitializer;
import com.pelraria.channel.XMParams;
import com.pelraria.im.login.ImLoginManager;
import com.pelraria.net.HttpClient;
import com.pelraria.prefs.SharedPrefsHelper;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forced re-login after a kick: the account signs in on another phone, the server ends this
 * phone's IM session, and the app logs out and opens the login screen with the other-device notice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KickedOfflineFlowTest {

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

    /** What another phone sends: the same two requests the SMS login makes. */
    static void signInElsewhere(String phone) throws Exception {
        Map<String, String> send = new HashMap<>();
        send.put("mobile_num", phone);
        send.put("type", "login");
        HttpClient.postParamsNoRetry(UrlConfig.sendSmsApi, send, reply -> { });
        assertTrue(SmsLoginFlowTest.waitFor(() -> StubServer.smsCode(phone) != null));
        Thread.sleep(300);
        Map<String, String> login = new HashMap<>();
        login.put("mobile_num", phone);
        login.put("sms_code", StubServer.smsCode(phone));
        HttpClient.postParamsNoRetry(UrlConfig.loginBySmsApi, login, reply -> { });
    }

    @Test(timeout = 120000)
    public void signingInOnAnotherPhoneSendsThisOneBackToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SmsLoginFlowTest.logInWithSms("13800000003");
        assertTrue(XMParams.isAccessibilityEnabled());
        // As MainActivity.onResume does: the IM session starts.
        ImLoginManager.getInstance().checkLoginStatus();
        assertTrue("no IM login", SmsLoginFlowTest.waitFor(() -> TIMManager.getInstance().getLoginStatus() == 1));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops the screens opened so far
        }

        signInElsewhere("13800000003");
        final Intent[] next = new Intent[1];
        assertTrue("no screen after the kick", SmsLoginFlowTest.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("login_from_other", false));
        assertFalse(XMParams.isAccessibilityEnabled());

        // The login screen tells why (its endless background scroll is left unstarted here).
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).create().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertTrue(notice.isShowing());
    }
}
