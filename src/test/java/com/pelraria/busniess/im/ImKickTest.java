package com.pelraria.busniess.im;

import android.app.Application;
import android.content.Intent;

import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.login.LoginListener;
import com.pelraria.login.account.request.SmsLoginRequest;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other-device kick: while this phone's IM session is signed in, the same account logs in
 * with an SMS code elsewhere; the server ends the old IM session, and the app's user-status
 * listener logs the account out and opens the login screen marked "from another device".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImKickTest {

    @After
    public void tearDown() throws Exception {
        ImTestLogin.signOut();
    }

    @Test(timeout = 90000)
    public void aLoginElsewhereEndsTheSessionAndOpensLogin() throws Exception {
        ImTestLogin.signIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened before the kick are not what this test looks for
        }

        smsLogin(app, "13800000001");

        final Intent[] login = new Intent[1];
        ImTestLogin.waitUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                login[0] = next;
            }
            return login[0] != null;
        });
        assertTrue(login[0].getBooleanExtra("login_from_other", false));
        assertTrue(TIMManager.getInstance().getLoginStatus() != 1);
    }

    /** An SMS login of the phone, as the login screen makes it (code sent, then code entered). */
    private static void smsLogin(Application app, String phone) throws Exception {
        final String[] state = new String[1];
        SmsLoginRequest request = new SmsLoginRequest(app, new LoginListener() {
            @Override
            public void onLoginFailed(String code, String msg) {
                state[0] = "failed";
            }

            @Override
            public void onLoginCancel() {
                state[0] = "sent";
            }

            @Override
            public void onLoginResult(String code, String msg) {
                state[0] = "result";
            }

            @Override
            public void onLoginSuccess() {
                state[0] = "in";
            }
        });
        request.sendSmsCode(phone, "1");
        ImTestLogin.waitUntil(() -> "sent".equals(state[0]));
        request.registerAccount(phone, StubServer.smsCode(phone), "", "0", "0");
    }
}
