package com.pelraria.videochat.match;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.randommach.activity.RandomMatchChatActivity;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.domain.ActivityStack;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.call.CallsTestPeer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Random video matching through the match screen, against the server stand-in's match pool. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallsRandomMatchTest {
    private CallsTestPeer peer;

    @After
    public void tearDown() {
        if (peer != null) {
            peer.close();
        }
        RandomMatchManager.getInstance().stopMatch();
        LongConnection.getInstance().release();
    }

    /** Moves the main looper's clock on by 200 ms (delayed steps run). */
    private static boolean advance() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return true;
    }

    @Test(timeout = 120000)
    public void aManIsPairedWithAWomanWaitingInThePoolAndCallsHer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeTestSupport.login("13800000004");
        // Not in a voice room: screens other tests opened (a room among them) are gone.
        com.pelraria.b.m.callbacks.ChatRoomState.getInstance().setMicMuted(false);
        for (Activity open : new java.util.ArrayList<>(ActivityStack.getActivities())) {
            ActivityStack.pop(open);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LongConnection.getInstance().start();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue("long connection", MeTestSupport.waitFor(() -> LongConnection.getInstance().isConnected()));
        peer = new CallsTestPeer("13800000001");
        peer.send("VIDEO_ENTER", new JSONObject());
        assertTrue("she waits", MeTestSupport.waitFor(() -> peer.last("VIDEO_ENTER") != null));

        Intent intent = new Intent(app, RandomMatchChatActivity.class).putExtra("key_type", "1");
        Robolectric.buildActivity(RandomMatchChatActivity.class, intent).setup();

        Intent[] page = new Intent[1];
        // The first dial after entering the pool waits 3 s (the looper's clock is advanced here).
        assertTrue("call page", MeTestSupport.waitFor(() -> advance() && (page[0] = shadowOf(app).getNextStartedActivity()) != null
                && VideoChatActivity.class.getName().equals(page[0].getComponent().getClassName())));
        VideoChatParam param = (VideoChatParam) page[0].getExtras().getSerializable("video_chat_key");
        assertEquals("random", param.getFromType());
        assertEquals(peer.user.inviteCode, param.getReceiverInViteCode());
    }
}
