package com.pelraria.busniess.randommach.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.randommach.activity.RandomMatchChatActivity;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's entrance grid starts random matching. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallsMatchEntranceTest {

    @After
    public void tearDown() {
        LongConnection.getInstance().release();
    }

    @Test(timeout = 120000)
    public void videoTileOpensVideoMatching() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeTestSupport.login("13911150001");
        // The switches the polling config turned on.
        SharedPrefsHelper.putBoolean2("polling_video_switch", true);
        SharedPrefsHelper.putBoolean2("polling_audio_switch", true);
        LongConnection.getInstance().start();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue("long connection", MeTestSupport.waitFor(() -> LongConnection.getInstance().isConnected()));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RandomChatEntranceView entrance = new RandomChatEntranceView(home);
        home.setContentView(entrance);
        entrance.findViewById(R.id.rl_video).performClick();

        Intent match = shadowOf(app).getNextStartedActivity();
        assertEquals(RandomMatchChatActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("1", match.getStringExtra("key_type"));
    }
}
