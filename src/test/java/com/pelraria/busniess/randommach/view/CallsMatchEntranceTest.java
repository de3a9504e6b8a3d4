package com.pelraria.busniess.randommach.view;

import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.im.connect.LongConnection;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * The main page's match entrance: a man holding free-call cards sees the audio match offered free
 * once he comes back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsMatchEntranceTest {

    @After
    public void tearDown() {
        LongConnection.getInstance().release();
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void aManHoldingFreeCallCardsSeesFreeAudioMatching() throws Exception {
        ActivityController<MainActivity> main = CoreTestLogin.startMain("13800000004");
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue("long connection", CoreTestLogin.waitFor(() -> LongConnection.getInstance().isConnected()));
        StubServer.get().store().findUser("13800000004").props.put("freecallcard", 2);
        // He leaves the main screen and comes back to it.
        main.pause().resume();
        TextView audio = main.get().findViewById(R.id.tv_audio_dsc);
        assertTrue("free audio", CoreTestLogin.waitFor(() -> "限时免费".contentEquals(audio.getText())));
    }
}
