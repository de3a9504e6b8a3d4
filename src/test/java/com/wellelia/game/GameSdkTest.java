package com.wellelia.game;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellelia.game.bean.PkUserDataBean;
import com.wellelia.game.model.Callback;
import com.wellelia.game.model.GameParams;
import com.wellelia.game.model.ImageLoader;
import com.wellelia.game.sdk.GameSdk;
import com.wellelia.game.sdk.config.GameConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PK game: startGame opens the game screen only with a live token; the screen loads the game with its JS bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameSdkTest {

    private static void storeToken(Context context, long expiresInSeconds) throws Exception {
        JSONObject session = new JSONObject().put("expiredTime", System.currentTimeMillis() / 1000 + expiresInSeconds)
                .put("remainTime", String.valueOf(expiresInSeconds)).put("sessionToken", "token-1");
        context.getSharedPreferences("shake_u_game_sp", Context.MODE_PRIVATE).edit().putString("u1", session.toString()).commit();
    }

    @Test
    public void startGameOpensGameScreenOnlyWithLiveToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameSdk.instance.init(app, new GameConfig.Builder().setTypeId("12").setParams(new GameParams() {
            public Map<String, String> getCommonParams() { return Collections.singletonMap("appver", "1.0"); }
            public String getAppKey() { return "u1"; }
            public String getNickName() { return "Nick"; }
            public String getAvatar() { return ""; }
            public String getUserType() { return "1"; }
            public boolean isSandbox() { return false; }
            public boolean isOfflineMode() { return false; }
        }).setImageLoader(new ImageLoader() {
            public void loadInto(Context context, ImageView imageView, String url) { }
            public void loadBitmap(Context context, String url, Callback<Bitmap> callback) { callback.accept(null); }
        }).build());

        // A token that expires within a minute is not used: a new one is requested and nothing opens.
        storeToken(app, 30);
        GameSdk.instance.startGame(app, "sheep", new PkUserDataBean("u2", true));
        assertNull(shadowOf(app).getNextStartedActivity());

        storeToken(app, 3600);
        GameSdk.instance.startGame(app, "sheep", new PkUserDataBean("u2", true));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WelleLiaGameActivity.class.getName(), intent.getComponent().getClassName());
        ShakeGameConfigBean config = intent.getParcelableExtra("game_config");
        assertTrue(config.getGameUrl().endsWith("/sheep/index.html"));
        assertEquals("u2", ((PkUserDataBean) intent.getParcelableExtra("pk_user_id")).getPkUserId());

        WelleLiaGameActivity activity = Robolectric.buildActivity(WelleLiaGameActivity.class, intent).setup().get();
        WebView webView = (WebView) ((FrameLayout) activity.findViewById(R.id.shake_game_web_view_container)).getChildAt(0);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals(config.getGameUrl(), shadowWebView.getLastLoadedUrl());
        Object bridge = shadowWebView.getJavascriptInterface("JSToNative");
        assertNotNull(bridge);

        // The page asks for its config through the bridge and is called back with the user's data.
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, "{\"method\":\"getGlobalConfig\",\"callback\":\"onConfig\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowWebView.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onConfig("));
        JSONObject globalConfig = new JSONObject(js.substring("javascript:onConfig(".length(), js.length() - 1));
        assertEquals("u1", globalConfig.getJSONObject("userConfig").getString("userId"));
        assertEquals("12", globalConfig.getString("apptypeId"));
    }
}
