package com.pelraria.busniess.mine.view.activity;

import android.webkit.WebView;
import android.widget.EditText;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.nativeh5.view.activity.CommonH5Activity;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback: the settings' help page asks the app (its JS bridge) for the feedback screen; the text
 * is sent to the complaint endpoint (not to the push unbinding) and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFeedbackTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        SettingActivity settings = MeTestSupport.tapToOpen(MeTestSupport.openMe("13800000004"),
                R.id.rl_setting_id, SettingActivity.class);
        CommonH5Activity help = MeTestSupport.tapToOpen(settings, R.id.rl_about_us, CommonH5Activity.class);
        WebView page = MeTestSupport.find(help.getWindow().getDecorView(), WebView.class);
        // The page's script: changeToAppPageAsync with type 13 (feedback), as the bridge receives it.
        Object bridge = shadowOf(page).getJavascriptInterface("_SHBridge");
        java.lang.reflect.Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        // The WebView calls it as JavaScript does, whatever the class's access.
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, new JSONObject()
                .put("method", "changeToAppPageAsync").put("callback", "cb_page").put("params", new JSONObject().put("type", 13)).toString());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        FeedbackActivity activity = MeTestSupport.opened(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("登录页面偶尔会卡住");
        MeTestSupport.tap(activity.findViewById(R.id.tv_feedback_submit));
        assertTrue("the screen did not close", MeTestSupport.waitFor(activity::isFinishing));
        assertTrue(StubServer.get().requests().contains("/complain/index"));
        assertFalse(StubServer.get().requests().contains("/push-api/getui/unbind"));
    }
}
