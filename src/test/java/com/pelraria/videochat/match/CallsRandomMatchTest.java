/*
 * Covers random video matching started from the main page's video tile. Each test starts the main
 * screen for a seeded user and lets six seconds of main-looper time pass so start-up work runs. It
 * then grants camera and microphone, taps the tile, dismisses the first-match notice and shows the
 * RandomMatchChatActivity started next. The first test puts a CallsTestPeer into the server's
 * match pool with VIDEO_ENTER and checks the call page started for her. The second checks that the
 * matching animation adds views. tearDown closes the peer if one was made, stops matching,
 * releases the long connection and signs out.
 */
package com.pelraria.videochat.match;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.randommach.activity.RandomMatchChatActivity;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.feature.randommatch.dialog.RandomEnterNoticeDialog;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.call.CallsTestPeer;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Random video matching from the main page's video tile, against the server stand-in's match
 * pool: the match screen pairs him with a woman waiting there and calls her.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsRandomMatchTest {
    private CallsTestPeer peer;

    @After
    public void tearDown() {
        // Only the first test creates a peer, so it is null after the second.
        if (peer != null) {
            peer.close();
        }
        // Stops any match still running, so the singleton carries nothing into the next test.
        RandomMatchManager.getInstance().stopMatch();
        LongConnection.getInstance().release();
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void aManIsPairedWithAWomanWaitingInThePoolAndCallsHer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = CoreTestLogin.startMain("13800000004").get();
        // Advances virtual time by six seconds, running main-looper tasks posted within it.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue("long connection", CoreTestLogin.waitFor(() -> LongConnection.getInstance().isConnected()));
        // He allows the camera and microphone when the match asks.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        peer = new CallsTestPeer("13800000001");
        peer.send("VIDEO_ENTER", new JSONObject());
        // The server's reply of the same type confirms she is in the pool before he taps the tile.
        assertTrue("she waits", CoreTestLogin.waitFor(() -> peer.last("VIDEO_ENTER") != null));

        CoreTestLogin.tap(main.findViewById(R.id.rl_video));
        // A man's first match shows the newcomer's notice; he has read it.
        Dialog notice = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is the newcomer notice, which this seeded user is
        // expected to get on the first match.
        assertTrue(notice instanceof RandomEnterNoticeDialog);
        CoreTestLogin.tap(notice.findViewById(R.id.tv_got_it));
        Intent match = CoreTestLogin.nextScreen();
        // key_type "1" is the match type the video tile starts.
        assertEquals("1", match.getStringExtra("key_type"));
        CoreTestLogin.show(RandomMatchChatActivity.class, match);

        // The first dial after entering the pool waits 3 s.
        Intent page = CoreTestLogin.nextScreen();
        assertEquals(VideoChatActivity.class.getName(), page.getComponent().getClassName());
        VideoChatParam param = (VideoChatParam) page.getExtras().getSerializable("video_chat_key");
        // fromType "random" marks the call as coming from matching, and the receiver's invite code
        // must be the waiting peer's.
        assertEquals("random", param.getFromType());
        assertEquals(peer.user.inviteCode, param.getReceiverInViteCode());
    }

    @Test(timeout = 120000)
    public void theMatchScreenAnimatesWhileHeWaits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = CoreTestLogin.startMain("13800000004").get();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CoreTestLogin.tap(main.findViewById(R.id.rl_video));
        // The same notice as in the first test, dismissed here without checking its type.
        CoreTestLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_got_it));
        RandomMatchChatActivity match = CoreTestLogin.show(RandomMatchChatActivity.class, CoreTestLogin.nextScreen()).get();
        // Stars drift across the matching animation while the screen is in front.
        ViewGroup stars = match.findViewById(R.id.fr_anim_root);
        // Waits up to 3000 ms for the animation root to gain at least one child view.
        assertTrue("stars", CoreTestLogin.waitFor(() -> stars.getChildCount() > 0, 3000));
    }
}
