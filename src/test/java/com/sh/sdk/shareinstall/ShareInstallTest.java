package com.sh.sdk.shareinstall;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.sh.sdk.shareinstall.autologin.AutoLoginManager;
import com.sh.sdk.shareinstall.autologin.listener.AvoidPwdLoginInitListener;
import com.sh.sdk.shareinstall.autologin.listener.AvoidPwdLoginListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share-install parameters come from the clipboard; one-key login runs through the SIM's carrier helper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareInstallTest {

    @Test
    public void installParamsAreReadFromTheClipboard() {
        Application app = RuntimeEnvironment.getApplication();
        ShareInstall.getInstance().init(app);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        List<String> got = new ArrayList<>();

        clipboard.setPrimaryClip(ClipData.newPlainText("text", "just some text"));
        ShareInstall.getInstance().getInstallParams(got::add);
        assertTrue(got.isEmpty());

        clipboard.setPrimaryClip(ClipData.newPlainText("text", "Join me! #shareinstall#{\"from\":\"h5\",\"invite_code\":\"A1\"}"));
        ShareInstall.getInstance().getInstallParams(got::add);
        assertEquals("{\"from\":\"h5\",\"invite_code\":\"A1\"}", got.get(0));
    }

    @Test
    public void oneKeyLoginGoesThroughTheSimCarrier() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        AvoidPwdLoginInitListener init = new AvoidPwdLoginInitListener() {
            public void onInitSuccess() { events.add("init ok"); }
            public void onInitError(String error) { events.add("init error"); }
        };

        AutoLoginManager.getInstance().initAvoidPwd(app, null, null, null, init);
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
        AutoLoginManager.getInstance().initAvoidPwd(app, null, null, null, init);
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoLoginManager.getInstance().doAvoidPwdLogin(activity, new AvoidPwdLoginListener() {
            public void onGetLoginTokenSuccess(String type, String token, String extra) { events.add("token"); }
            public void onGetLoginTokenFaild(String type, String code, String msg) { events.add("failed " + type); }
            public void onOtherWayLogin() { events.add("other"); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // Without a carrier network the Unicom SDK answers that one-key login is not available.
        assertEquals("[init error, init ok, failed 3]", events.toString());
    }
}
