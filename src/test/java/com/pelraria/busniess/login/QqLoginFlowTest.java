package com.pelraria.busniess.login;


import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.thirdplatform.view.activity.QQLoginActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.channel.XMParams;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The QQ entry of the login screen: QqLoginManager opens QQLoginActivity, which asks the QQ SDK;
 * without the QQ app (the stand-in answers "not installed") the chain reports the failure, closes
 * and leaves the user logged out on the login screen, and the failure is reported to the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QqLoginFlowTest {

    @After
    public void forget() {
        StartTestState.reset();
    }

    @Test(timeout = 90000)
    public void withoutTheQqAppTheLoginFailsBackToTheLoginScreen() throws Exception {
        LoginActivity login = CoreTestLogin.loginScreen();
        CoreTestLogin.tap(login.findViewById(R.id.ll_qq));
        int before = StubServer.get().requests().size();
        QQLoginActivity auth = CoreTestLogin.show(QQLoginActivity.class, CoreTestLogin.nextStartedActivity()).get();
        assertTrue("no failure report", CoreTestLogin.waitFor(() -> StubServer.get().requests()
                .subList(before, StubServer.get().requests().size()).stream()
                .anyMatch(path -> path.endsWith("/record/record/record_log"))));
        assertTrue(auth.isFinishing());
        assertFalse(login.isFinishing());
        assertFalse(XMParams.isLoggedIn());
    }
}
