/*
 * Signs in a receiver whose long connection is open, then has a second seeded user, connected as a
 * CallsTestPeer, push a START_CALL signal naming that receiver. The test reads the VideoChatParam
 * from the started call page's intent, shows that page and taps hang up. It then waits until the
 * peer receives either a hang-up or a refusal signal. The peer field is shared with tearDown,
 * which closes it and resets call state even when an assertion fails.
 */
package com.pelraria.videochat.call;

import android.content.Intent;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.AudioChatActivity;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A call from another user over the long connection the main screen opens: the answer page, where
 * the call is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsIncomingCallTest {
    private CallsTestPeer peer;

    @After
    public void tearDown() throws Exception {
        CallsTestSupport.finish(peer);
    }

    @Test(timeout = 120000)
    public void anAudioCallFromAnotherUserOpensTheAnswerPageWhereItIsRefused() throws Exception {
        Store.User me = CallsTestSupport.startConnected("13800000002");
        peer = new CallsTestPeer("13800000001");
        // callType "2" is the value that leads here to AudioChatActivity. receiverAccid must be
        // the signed-in user's accid for the push to be addressed to this app.
        JSONObject chatInfo = new JSONObject().put("channelId", "ch-in-1").put("callType", "2")
                .put("receiverAccid", me.accid).put("callerAccid", peer.user.accid)
                .put("callerInViteCode", peer.user.inviteCode).put("nickName", peer.user.nickName)
                .put("fromType", "normal");
        peer.send("START_CALL", new JSONObject().put("channelId", "ch-in-1").put("chatInfo", chatInfo));

        Intent page = CallsTestSupport.callPage(AudioChatActivity.class);
        VideoChatParam call = CallsTestSupport.callOf(page);
        // The page opened by a push is on the receiving side, so its user type is the receiver's,
        // not the caller's.
        assertEquals("video_chat_receiver", call.getCallUserType());
        assertEquals("ch-in-1", call.getChannelId());
        assertEquals(peer.user.inviteCode, call.getCallerInViteCode());

        // She does not take it: hanging up reaches the caller.
        AudioChatActivity answer = CoreTestLogin.show(AudioChatActivity.class, page).get();
        CoreTestLogin.tap(answer.findViewById(R.id.iv_hang_up));
        // The assertion accepts either signal type, so it holds whichever one the app sends when
        // the unanswered call is declined.
        assertTrue("hung up", CoreTestLogin.waitFor(() -> peer.last("USER_HANG_UP") != null || peer.last("REFUSE_CALL") != null));
    }
}
