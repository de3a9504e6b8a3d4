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

    /** Logs in and shows the entrance grid on a home screen, the long connection up. */
    private static RandomChatEntranceView entrance(String phone) throws Exception {
        MeTestSupport.login(phone);
        // The switches the polling config turned on.
        SharedPrefsHelper.putBoolean2("polling_video_switch", true);
        SharedPrefsHelper.putBoolean2("polling_audio_switch", true);
        LongConnection.getInstance().start();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue("long connection", MeTestSupport.waitFor(() -> LongConnection.getInstance().isConnected()));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RandomChatEntranceView entrance = new RandomChatEntranceView(home);
        home.setContentView(entrance);
        return entrance;
    }

    @Test(timeout = 120000)
    public void videoTileOpensVideoMatching() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RandomChatEntranceView entrance = entrance("13911150001");
        entrance.findViewById(R.id.rl_video).performClick();

        Intent match = shadowOf(app).getNextStartedActivity();
        assertEquals(RandomMatchChatActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("1", match.getStringExtra("key_type"));
    }

    @Test(timeout = 120000)
    public void aManHoldingFreeCallCardsSeesFreeAudioMatching() throws Exception {
        RandomChatEntranceView entrance = entrance("13800000004");
        stubserver.StubServer.get().store().findUser("13800000004").props.put("freecallcard", 2);
        // The home screen resumes the grid when it comes back.
        entrance.resume();
        assertTrue("free audio", MeTestSupport.waitFor(() -> "限时免费".contentEquals(entrance.audioDesc.getText())));
    }
}
