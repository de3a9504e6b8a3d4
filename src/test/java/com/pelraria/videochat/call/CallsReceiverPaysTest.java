/*
 * Signs in a receiver with an open long connection; a peer then sends a START_CALL whose call info
 * sets payByReceiver. The app asks in a ReceiveCallDialog before any call page starts. The test
 * waits for that dialog and taps its agree view. It then reads the next started screen, which must
 * be VideoChatActivity, and checks the flag and channel in its VideoChatParam. tearDown closes the
 * peer and releases the shared call state.
 */
package com.pelraria.videochat.call;

import android.app.Dialog;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.videochat.dialog.ReceiveCallDialog;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A call from another user that the receiver pays for, over the long connection the main screen
 * opens: it is accepted in its dialog first, then the call page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsReceiverPaysTest {
    private CallsTestPeer peer;

    @After
    public void tearDown() throws Exception {
        CallsTestSupport.finish(peer);
    }

    @Test(timeout = 120000)
    public void callTheReceiverPaysForIsAcceptedInTheDialogFirst() throws Exception {
        Store.User me = CallsTestSupport.startConnected("13800000004");
        peer = new CallsTestPeer("13800000003");
        // callType "1" leads to the video page here. The channelId repeated inside chatInfo is the
        // one later checked on the page's parameters.
        JSONObject chatInfo = new JSONObject().put("channelId", "ch-in-2").put("callType", "1")
                .put("receiverAccid", me.accid).put("callerAccid", peer.user.accid)
                .put("callerInViteCode", peer.user.inviteCode).put("nickName", peer.user.nickName)
                .put("fromType", "normal").put("payByReceiver", true);
        peer.send("START_CALL", new JSONObject().put("channelId", "ch-in-2").put("chatInfo", chatInfo));

        // The dialog is recognised only as the latest shown one, so another dialog shown after it
        // would keep this wait from succeeding.
        assertTrue("asked", CoreTestLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReceiveCallDialog));
        Dialog ask = ShadowDialog.getLatestDialog();
        CoreTestLogin.tap(ask.findViewById(R.id.tv_live_nav_agree));
        // callPage asserts the started screen is VideoChatActivity before its parameters are read.
        VideoChatParam call = CallsTestSupport.callOf(CallsTestSupport.callPage(VideoChatActivity.class));
        assertTrue(call.isPayByReceiver());
        assertEquals("ch-in-2", call.getChannelId());
    }
}
