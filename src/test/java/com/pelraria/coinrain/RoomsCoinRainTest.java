package com.pelraria.coinrain;

import android.app.Application;
import android.app.Dialog;

import android.app.Activity;

import com.pelraria.domain.ActivityStack;
import com.pelraria.busniess.hongbao.view.RedPacketGameDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Coin rain: a rain pushed over the long connection opens the rain game over the screen on top,
 * and closing it lets the next overlay go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsCoinRainTest {

    @Test(timeout = 120000)
    public void pushedRainOpensTheGameOverTheTopScreen() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.push(top);
        JSONObject rain = new JSONObject()
                .put("config", new JSONObject().put("type", "1"))
                .put("content", "红包雨来啦")
                .put("list", new JSONArray().put("r1").put("r2").put("r3"));
        CoinRainManager.getInstance().handleCoinRain(rain, 1);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RedPacketGameDialog);
        assertTrue(dialog.isShowing());
        assertTrue(CoinRainManager.getInstance().isShowing());
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(CoinRainManager.getInstance().isShowing());
    }
}
