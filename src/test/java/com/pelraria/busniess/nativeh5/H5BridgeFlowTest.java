package com.pelraria.busniess.nativeh5;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelraria.CoreTestLogin;
import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.nativeh5.view.activity.CommonH5Activity;
import com.pelraria.busniess.nativeh5.view.widget.CommonWebView;
import com.pelraria.busniess.welcome.StartTestState;

import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me page's task row opens its H5 page in CommonH5Activity (AppNavigator.openH5Url); the page talks to the app through the _SHBridge object CommonWebView
 * registers: postMessage finds the DsBridgeApi handler by name, answers sync calls at once and
 * async ones through "javascript:SHBridge.handle(...)".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H5BridgeFlowTest {

    @After
    public void forget() {
        StartTestState.reset();
    }

    /** The page's web view in this screen. */
    public static CommonWebView findWebView(View view) {
        if (view instanceof CommonWebView) {
            return (CommonWebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CommonWebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the page's script calls: _SHBridge.postMessage(message). */
    public static String post(Object bridge, JSONObject message) throws Exception {
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        return (String) postMessage.invoke(bridge, message.toString());
    }

    @Test(timeout = 120000)
    public void pageCallsReachDsBridgeApi() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000002").get();
        CoreTestLogin.tap(main.findViewById(R.id.rl_mine_tab));
        CoreTestLogin.tap(main.findViewById(R.id.rl_task));
        String url = UrlConfig.sceneUrl;
        CommonH5Activity activity = CoreTestLogin.show(CommonH5Activity.class, CoreTestLogin.nextStartedActivity()).get();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertNotNull(webView);
        ShadowWebView shadow = shadowOf(webView);
        assertTrue(shadow.getLastLoadedUrl().startsWith(url));
        Object bridge = shadow.getJavascriptInterface("_SHBridge");
        assertNotNull(bridge);

        // Sync: setCacheSync stores, getCacheSync reads back, answered in postMessage's return.
        post(bridge, new JSONObject().put("method", "setCacheSync")
                .put("params", new JSONObject().put("key", "h5_key").put("value", "h5_value")));
        JSONObject answer = new JSONObject(post(bridge, new JSONObject().put("method", "getCacheSync")
                .put("params", new JSONObject().put("key", "h5_key"))));
        assertEquals(1, answer.getInt("code"));
        assertEquals("h5_value", answer.getJSONObject("data").getString("result"));

        // A name DsBridgeApi lacks is refused.
        JSONObject unknown = new JSONObject(post(bridge, new JSONObject().put("method", "noSuchMethodAsync")));
        assertTrue(unknown.getInt("code") != 1);

        // Async with an answer: getPollingDataAsync answers through SHBridge.handle with the page's callback name.
        post(bridge, new JSONObject().put("method", "getPollingDataAsync").put("callback", "cb_poll"));
        ShadowLooper.idleMainLooper();
        String script = shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:SHBridge.handle("));
        JSONObject handled = new JSONObject(script.substring("javascript:SHBridge.handle(".length(), script.length() - 1));
        assertEquals("cb_poll", handled.getString("callback"));
        assertEquals(1, handled.getInt("code"));

        // nativeRequest: the app makes the page's request (signed, with its common params) and
        // hands the server's reply back.
        post(bridge, new JSONObject().put("method", "nativeRequestAsync").put("callback", "cb_req")
                .put("params", new JSONObject().put("url", UrlConfig.sendSmsApi)
                        .put("data", new JSONObject().put("mobile_num", "13912340009").put("type", "login"))));
        assertTrue(CoreTestLogin.waitFor(() -> shadow.getLastEvaluatedJavascript().contains("cb_req")));
        String reply = shadow.getLastEvaluatedJavascript();
        JSONObject requested = new JSONObject(reply.substring("javascript:SHBridge.handle(".length(), reply.length() - 1));
        assertEquals("0", requested.getJSONObject("data").getString("code"));
        assertNotNull(StubServer.smsCode("13912340009"));
    }
}
