package com.sh.sdk.shareinstall;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.login.view.activity.LoginLastActivity;
import com.pelraria.channel.XMParams;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start with the share-install and carrier SDKs: install parameters left on the
 * clipboard by the invite page are read at the first open; with a SIM, the login screen's one-key
 * login asks the SIM's carrier, which answers that it is not available here, so the SMS login
 * screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInstallTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 60000)
    public void installParamsAreReadFromTheClipboardAtTheFirstOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "Join me! #shareinstall#{\"from\":\"h5\",\"invite_code\":\"A1\"}"));
        CoreTestLogin.consent();
        assertEquals("A1", XMParams.getShareInstallInviteCode());
        assertEquals("h5", XMParams.getShareInstallFrom());
        assertFalse(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("#shareinstall#"));
    }

    @Test(timeout = 60000)
    public void oneKeyLoginAsksTheSimsCarrierThenFallsBackToSms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
        LoginActivity login = CoreTestLogin.loginScreen();
        CoreTestLogin.tap(login.findViewById(R.id.im_other));
        CoreTestLogin.waitFor(() -> false, 1000);
        CoreTestLogin.show(LoginLastActivity.class, CoreTestLogin.nextStartedActivity());
    }
}
