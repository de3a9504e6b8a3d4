package com.wellelia.game;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.wellelia.game.bean.PkUserDataBean;
import com.wellelia.game.sdk.GameSdk;

import com.pelraria.CoreTestLogin;
import com.pelraria.channel.XMParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


/**
 * The PK game SDK as the app starts it with its main modules: accepting a game starts it
 * (GameSdk.startGame, as the chat's invite callback calls it), which opens the game screen only
 * with a live token of the game server (which can't be had: its session is stored as the SDK
 * keeps it); the screen loads the game with its JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    private static void storeToken(Context context, String appKey, long expiresInSeconds) throws Exception {
        JSONObject session = new JSONObject().put("expiredTime", System.currentTimeMillis() / 1000 + expiresInSeconds)
                .put("remainTime", String.valueOf(expiresInSeconds)).put("sessionToken", "token-1");
        context.getSharedPreferences("shake_u_game_sp", Context.MODE_PRIVATE).edit().putString(appKey, session.toString()).commit();
    }

    @Test(timeout = 120000)
    public void startGameOpensGameScreenOnlyWithLiveToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreTestLogin.consentAndLogin("13800000001");
        String me = XMParams.getAccountId();
        String rival = StubServer.get().store().findUser("13800000002").accid;

        // A token that expires within a minute is not used: a new one is requested and nothing opens.
        storeToken(app, me, 30);
        GameSdk.instance.startGame(app, "sheep", new PkUserDataBean(rival, true));
        assertNull(CoreTestLogin.nextStartedActivity());

        storeToken(app, me, 3600);
        GameSdk.instance.startGame(app, "sheep", new PkUserDataBean(rival, true));
        Intent intent = CoreTestLogin.nextStartedActivity();
        assertEquals(WelleLiaGameActivity.class.getName(), intent.getComponent().getClassName());
        ShakeGameConfigBean config = intent.getParcelableExtra("game_config");
        assertTrue(config.getGameUrl().endsWith("/sheep/index.html"));
        assertEquals(rival, ((PkUserDataBean) intent.getParcelableExtra("pk_user_id")).getPkUserId());

        WelleLiaGameActivity activity = CoreTestLogin.show(WelleLiaGameActivity.class, intent).get();
        WebView webView = (WebView) ((FrameLayout) activity.findViewById(R.id.shake_game_web_view_container)).getChildAt(0);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals(config.getGameUrl(), shadowWebView.getLastLoadedUrl());
        Object bridge = shadowWebView.getJavascriptInterface("JSToNative");
        assertNotNull(bridge);

        // The page asks for its config through the bridge and is called back with the user's data.
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, "{\"method\":\"getGlobalConfig\",\"callback\":\"onConfig\"}");
        assertTrue(shadowWebView.getLastEvaluatedJavascript(), CoreTestLogin.waitFor(
                () -> shadowWebView.getLastEvaluatedJavascript().startsWith("javascript:onConfig("), 5000));
        String js = shadowWebView.getLastEvaluatedJavascript();
        JSONObject globalConfig = new JSONObject(js.substring("javascript:onConfig(".length(), js.length() - 1));
        assertEquals(me, globalConfig.getJSONObject("userConfig").getString("userId"));
        assertEquals(XMParams.getAppTypeId(), globalConfig.getString("apptypeId"));
    }
}
