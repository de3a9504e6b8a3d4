package com.pelraria.busniess.login;

import android.app.Application;
import android.content.Intent;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.busniess.welcome.WelcomeActivity;
import com.pelraria.channel.XMParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The token re-login of every later start (the launcher's StartupHelper.prepareStartup ->
 * AutoLoginHelper -> LtLoginRequest.loginWithToken): a token the server still knows keeps the
 * session, one it dropped (the account signed in elsewhere since) logs the app out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TokenReLoginFlowTest {

    @After
    public void forget() {
        StartTestState.reset();
    }

    private static int tokenLogins() {
        return (int) StubServer.get().requests().stream().filter(path -> path.endsWith("/login/main_login/loginwithtoken")).count();
    }

    @Test(timeout = 120000)
    public void knownTokenKeepsTheSessionAndADroppedOneEndsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SmsLoginFlowTest.logInWithSms("13800000004");
        String token = AccountManager.getInstance(app).getLoginToken();
        assertFalse(token.isEmpty());

        // The next start logs in again with the stored token; the server answers code 0.
        int before = tokenLogins();
        CoreTestLogin.launch(new Intent(app, WelcomeActivity.class));
        assertTrue(CoreTestLogin.waitFor(() -> tokenLogins() == before + 1));
        CoreTestLogin.waitFor(() -> false, 1500);
        assertTrue(XMParams.isLoggedIn());
        assertEquals(token, AccountManager.getInstance(app).getLoginToken());

        // Signed in on another phone meanwhile: the old token is dropped and the re-login logs out.
        KickedOfflineFlowTest.signInElsewhere("13800000004");
        CoreTestLogin.launch(new Intent(app, WelcomeActivity.class));
        assertTrue("still logged in", CoreTestLogin.waitFor(() -> !XMParams.isLoggedIn()));
    }
}
