package com.pelraria.videochat.call;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.dialog.ReceiveCallDialog;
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
 * A call from another user that the receiver pays for, over the long connection the main screen
 * opens: it is accepted in its dialog first, then the call page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsReceiverPaysTest {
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
    public void callTheReceiverPaysForIsAcceptedInTheDialogFirst() throws Exception {
        Store.User me = startConnected("13800000004");
        peer = new CallsTestPeer("13800000003");
        JSONObject chatInfo = new JSONObject().put("channelId", "ch-in-2").put("callType", "1")
                .put("receiverAccid", me.accid).put("callerAccid", peer.user.accid)
                .put("callerInViteCode", peer.user.inviteCode).put("nickName", peer.user.nickName)
                .put("fromType", "normal").put("payByReceiver", true);
        peer.send("START_CALL", new JSONObject().put("channelId", "ch-in-2").put("chatInfo", chatInfo));

        assertTrue("asked", CoreTestLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReceiveCallDialog));
        Dialog ask = ShadowDialog.getLatestDialog();
        CoreTestLogin.tap(ask.findViewById(R.id.tv_live_nav_agree));
        VideoChatParam call = callOf(callPage(VideoChatActivity.class));
        assertTrue(call.isPayByReceiver());
        assertEquals("ch-in-2", call.getChannelId());
    }
}
