package com.pelraria.busniess.login;

import android.app.Dialog;
import android.content.Intent;

import com.pelraria.CoreTestLogin;
import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Forced re-login after a kick: the account signs in on another phone, the server ends this
 * phone's IM session, and the app logs out and opens the login screen with the other-device notice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KickedOfflineFlowTest {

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
        assertTrue(CoreTestLogin.waitFor(() -> StubServer.smsCode(phone) != null));
        Thread.sleep(300);
        Map<String, String> login = new HashMap<>();
        login.put("mobile_num", phone);
        login.put("sms_code", StubServer.smsCode(phone));
        HttpClient.postParamsNoRetry(UrlConfig.loginBySmsApi, login, reply -> { });
    }

    @Test(timeout = 120000)
    public void signingInOnAnotherPhoneSendsThisOneBackToLogin() throws Exception {
        // The main screen signs in to IM.
        CoreTestLogin.startMain("13800000003");
        assertTrue("no IM login", CoreTestLogin.waitFor(() -> TIMManager.getInstance().getLoginStatus() == 1));
        while (CoreTestLogin.nextStartedActivity() != null) {
            // drops the screens opened so far
        }

        signInElsewhere("13800000003");
        final Intent[] next = new Intent[1];
        assertTrue("no screen after the kick", CoreTestLogin.waitFor(() -> (next[0] = CoreTestLogin.nextStartedActivity()) != null));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("login_from_other", false));
        assertFalse(XMParams.isLoggedIn());

        // The login screen tells why.
        CoreTestLogin.show(LoginActivity.class, next[0]);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNotNull(RoomsTestRoom.shownText(notice.getWindow().getDecorView(), "你的账号在其他手机登录"));
    }
}
