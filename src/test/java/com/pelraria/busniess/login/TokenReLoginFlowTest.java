package com.pelraria.busniess.login;

import android.app.Application;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.busniess.welcome.bootstrap.StartupHelper;
import com.pelraria.busniess.welcome.init.AppInitializer;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The token re-login of every later start (StartupHelper.prepareStartup -> AutoLoginHelper ->
 * LtLoginRequest.loginWithToken): a token the server still knows keeps the session, one it dropped
 * (the account signed in elsewhere since) logs the app out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TokenReLoginFlowTest {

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

    /** Lets replies in flight arrive and run on the main looper. */
    private static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test(timeout = 120000)
    public void knownTokenKeepsTheSessionAndADroppedOneEndsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SmsLoginFlowTest.logInWithSms("13800000004");
        String token = AccountManager.getInstance(app).getLoginToken();
        assertFalse(token.isEmpty());

        // The next start logs in again with the stored token; the server answers code 0.
        int before = StubServer.get().requests().size();
        StartupHelper.prepareStartup(app);
        assertTrue(SmsLoginFlowTest.waitFor(() -> StubServer.get().requests().subList(before, StubServer.get().requests().size())
                .stream().anyMatch(path -> path.endsWith("/login/main_login/loginwithtoken"))));
        settle();
        assertTrue(XMParams.isAccessibilityEnabled());
        assertEquals(token, AccountManager.getInstance(app).getLoginToken());

        // Signed in on another phone meanwhile: the old token is dropped and the re-login logs out.
        KickedOfflineFlowTest.signInElsewhere("13800000004");
        settle();
        StartupHelper.prepareStartup(app);
        assertTrue("still logged in", SmsLoginFlowTest.waitFor(() -> !XMParams.isAccessibilityEnabled()));
    }
}
