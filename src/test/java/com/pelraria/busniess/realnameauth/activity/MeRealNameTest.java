package com.pelraria.busniess.realnameauth.activity;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.pelraria.CoreTestLogin;
import com.pelraria.app.config.url.UrlConfig;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.view.activity.SettingActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name check from the settings: the server makes the order, then WeBank's ID-card scan (a
 * stand-in that answers "not available" here) refuses, and the screen says so. The live protocol
 * screen shows its page, and agreeing to it is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class MeRealNameTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void orderIsMadeAndTheUnavailableScanIsReported() throws Exception {
        MainActivity main = MeTestSupport.openMe("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity settings = MeTestSupport.tapToOpen(main, R.id.rl_setting_id, SettingActivity.class);
        RealNameAuthActivity activity = MeTestSupport.tapToOpen(settings, R.id.rl_real_name_auth, RealNameAuthActivity.class);
        activity.findViewById(R.id.tv_next_step).performClick();
        assertTrue("scan not reported", MeTestSupport.waitFor(() -> "识别身份证失败".equals(MeTestSupport.lastToastText())));
    }

    @Test(timeout = 180000)
    public void liveProtocolShowsItsPageAndAgreeingIsReported() throws Exception {
        MeTestSupport.login("13800000003");
        // A registered screen that nothing in the app starts: opened by its name, as the host does.
        LiveProtocolActivity activity = Robolectric.buildActivity(LiveProtocolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveProtocolActivity.class)).setup().get();
        WebView page = MeTestSupport.find(activity.getWindow().getDecorView(), WebView.class);
        assertEquals(UrlConfig.liveProtocolUrl, shadowOf(page).getLastLoadedUrl());
        activity.findViewById(R.id.next_step).performClick();
        assertTrue(!activity.isFinishing());
        activity.findViewById(R.id.agree_check_box).performClick();
        activity.findViewById(R.id.next_step).performClick();
        assertTrue(activity.isFinishing());
        assertTrue("not reported", MeTestSupport.waitFor(
                () -> StubServer.get().requests().contains("/user_info/Read_agreement/agreement")));
    }
}
