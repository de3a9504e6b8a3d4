package com.pelraria.videochat.call;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.maindialog.dialog.RecommendAnchorThreeDialog;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.im.connect.LongConnection;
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

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A recommended anchor the server hands a man on the long connection the main screen opens: her
 * dialog's answer calls her.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsRecommendedAnchorTest {
    private CallsTestPeer peer;

    @After
    public void tearDown() throws Exception {
        if (peer != null) {
            peer.close();
        }
        VideoChatManager.getInstance().resetCallState();
        LongConnection.getInstance().release();
        ImTestLogin.signOut();
    }

    /** The app's start to its main screen, whose long connection is then open; the user allows camera and microphone. */
    private static Store.User startConnected(String phone) throws Exception {
        ImTestLogin.signIn(phone);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue("long connection", CoreTestLogin.waitFor(() -> LongConnection.getInstance().isConnected()));
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return StubServer.get().store().findUser(phone);
    }

    /** The call screen the app starts next, of this type. */
    private static Intent callPage(Class<?> type) throws Exception {
        Intent page = CoreTestLogin.nextScreen();
        assertEquals(type.getName(), page.getComponent().getClassName());
        return page;
    }

    private static VideoChatParam callOf(Intent page) {
        return (VideoChatParam) page.getExtras().getSerializable("video_chat_key");
    }

    @Test(timeout = 120000)
    public void recommendedAnchorIsCalledFromItsDialog() throws Exception {
        // The main screen listens for recommendations to a man on the long connection.
        Store.User me = startConnected("13800000004");
        peer = new CallsTestPeer("13800000001");
        // The server hands her to him as a recommended anchor (dpStyle 3: the answer dialog).
        peer.send("DP_VIDEO_SUCCESS", new JSONObject().put("targetAccid", me.accid).put("accid", peer.user.accid)
                .put("inviteCode", peer.user.inviteCode).put("nickname", peer.user.nickName).put("age", "26").put("dpStyle", 3));

        assertTrue("recommended", CoreTestLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RecommendAnchorThreeDialog));
        CoreTestLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.im_answer));
        VideoChatParam call = callOf(callPage(VideoChatActivity.class));
        assertEquals(peer.user.accid, call.getReceiverAccid());
        assertEquals("handOut", call.getNewFromType());
    }
}
