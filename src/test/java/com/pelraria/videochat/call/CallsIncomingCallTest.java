package com.pelraria.videochat.call;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.AudioChatActivity;
import com.pelraria.im.connect.LongConnection;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A call from another user over the long connection the main screen opens: the answer page, where
 * the call is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsIncomingCallTest {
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
    public void anAudioCallFromAnotherUserOpensTheAnswerPageWhereItIsRefused() throws Exception {
        Store.User me = startConnected("13800000002");
        peer = new CallsTestPeer("13800000001");
        JSONObject chatInfo = new JSONObject().put("channelId", "ch-in-1").put("callType", "2")
                .put("receiverAccid", me.accid).put("callerAccid", peer.user.accid)
                .put("callerInViteCode", peer.user.inviteCode).put("nickName", peer.user.nickName)
                .put("fromType", "normal");
        peer.send("START_CALL", new JSONObject().put("channelId", "ch-in-1").put("chatInfo", chatInfo));

        Intent page = callPage(AudioChatActivity.class);
        VideoChatParam call = callOf(page);
        assertEquals("video_chat_receiver", call.getCallUserType());
        assertEquals("ch-in-1", call.getChannelId());
        assertEquals(peer.user.inviteCode, call.getCallerInViteCode());

        // She does not take it: hanging up reaches the caller.
        AudioChatActivity answer = CoreTestLogin.show(AudioChatActivity.class, page).get();
        CoreTestLogin.tap(answer.findViewById(R.id.iv_hang_up));
        assertTrue("hung up", CoreTestLogin.waitFor(() -> peer.last("USER_HANG_UP") != null || peer.last("REFUSE_CALL") != null));
    }
}
