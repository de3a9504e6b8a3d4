package com.pelraria.videochat.call;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.maindialog.dialog.RecommendAnchorThreeDialog;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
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
 * A recommended anchor the server hands a man on the long connection the main screen opens: her
 * dialog's answer calls her.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsRecommendedAnchorTest {
    private CallsTestPeer peer;

    @After
    public void tearDown() throws Exception {
        CallsTestSupport.finish(peer);
    }

    @Test(timeout = 120000)
    public void recommendedAnchorIsCalledFromItsDialog() throws Exception {
        // The main screen listens for recommendations to a man on the long connection.
        Store.User me = CallsTestSupport.startConnected("13800000004");
        peer = new CallsTestPeer("13800000001");
        // The server hands her to him as a recommended anchor (dpStyle 3: the answer dialog).
        peer.send("DP_VIDEO_SUCCESS", new JSONObject().put("targetAccid", me.accid).put("accid", peer.user.accid)
                .put("inviteCode", peer.user.inviteCode).put("nickname", peer.user.nickName).put("age", "26").put("dpStyle", 3));

        assertTrue("recommended", CoreTestLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RecommendAnchorThreeDialog));
        CoreTestLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.im_answer));
        VideoChatParam call = CallsTestSupport.callOf(CallsTestSupport.callPage(VideoChatActivity.class));
        assertEquals(peer.user.accid, call.getReceiverAccid());
        assertEquals("handOut", call.getNewFromType());
    }
}
