package com.pelraria.videochat.call;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.domain.ActivityStack;
import com.pelraria.im.connect.LongConnection;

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

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 1:1 video calls between the app's user and a seeded user of the server stand-in, over the long
 * connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallsVideoChatTest {
    private CallsTestPeer peer;

    @After
    public void tearDown() {
        if (peer != null) {
            peer.close();
        }
        VideoChatManager.getInstance().resetCallState();
        VideoChatManager.getInstance().unregisterStatusListener();
        LongConnection.getInstance().release();
    }

    /** The screen in the foreground while the app is in use. */
    private Activity host;

    /**
     * The app's lifecycle monitor follows this test's Application: the monitor is made once a
     * process and registered with the first Application only.
     */
    private static void monitorLifecycle(Application app) throws Exception {
        java.lang.reflect.Field made = AppLifecycleMonitor.class.getDeclaredField("instance");
        made.setAccessible(true);
        Object before = made.get(null);
        AppLifecycleMonitor.init(app);
        if (before != null) {
            app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) before);
        }
    }

    /** Logs in, connects the long connection and listens for calls as MainActivity does. */
    private Store.User loginAndConnect(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeTestSupport.login(phone);
        // Not in a voice room: screens other tests opened (a room among them) are gone.
        com.pelraria.b.m.callbacks.ChatRoomState.getInstance().setMicMuted(false);
        for (Activity open : new java.util.ArrayList<>(ActivityStack.getActivities())) {
            ActivityStack.pop(open);
        }
        monitorLifecycle(app);
        host = Robolectric.buildActivity(com.pelraria.business.app.base.BaseActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LongConnection.getInstance().start();
        VideoChatManager.getInstance().registerStatusListener();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue("long connection", MeTestSupport.waitFor(() -> LongConnection.getInstance().isConnected()));
        return StubServer.get().store().findUser(phone);
    }

    /** The call screen callPage saw start last. */
    private static Intent lastPage;

    /** The call screen the app starts next, with its call. */
    private static VideoChatParam callPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] page = new Intent[1];
        assertTrue("call page", MeTestSupport.waitFor(() -> (page[0] = shadowOf(app).getNextStartedActivity()) != null
                && VideoChatActivity.class.getName().equals(page[0].getComponent().getClassName())));
        lastPage = page[0];
        return (VideoChatParam) page[0].getExtras().getSerializable("video_chat_key");
    }

    @Test(timeout = 120000)
    public void videoCallPassesTheChecksAndOpensTheCallPage() throws Exception {
        Store.User me = loginAndConnect("13911120001");
        me.gold = 1000;
        peer = new CallsTestPeer("13800000001");

        // As a chat screen does: the peer's invite code as channel name, her account id as token.
        CallConfigBean config = new CallConfigBean();
        config.setChannelName(peer.user.inviteCode);
        config.setCallType("1");
        config.setEngineType("normal");
        config.setToken(peer.user.accid);
        VideoChatManager.getInstance().startOutgoingCall(host, config, null);

        VideoChatParam call = callPage();
        assertEquals("video_chat_caller", call.getCallUserType());
        assertEquals(peer.user.accid, call.getReceiverAccid());
        assertEquals(me.inviteCode, call.getCallerInViteCode());
        assertTrue(StubServer.get().requests().contains("/riskcontrol/avcall/callPreCheck"));
        assertTrue(StubServer.get().requests().contains("/riskcontrol/avcall/uploadVideoStream"));

        // The page starts the camera preview and joins the RTC channel; then the call rings on her side.
        org.robolectric.android.controller.ActivityController<VideoChatActivity> page =
                Robolectric.buildActivity(VideoChatActivity.class, lastPage).setup();
        assertTrue("ringing", MeTestSupport.waitFor(() -> peer.last("CHAT_RECEIVE_MSG") != null));
        assertEquals("1", peer.last("CHAT_RECEIVE_MSG").getJSONObject("chatInfo").getString("callType"));
        // The page ends its call when it goes (the other tests call next).
        page.pause().stop().destroy();
    }

    @Test(timeout = 120000)
    public void callFromAnotherUserOpensTheAnswerPage() throws Exception {
        Store.User me = loginAndConnect("13911120002");
        peer = new CallsTestPeer("13800000002");
        JSONObject chatInfo = new JSONObject().put("channelId", "ch-in-1").put("callType", "1")
                .put("receiverAccid", me.accid).put("callerAccid", peer.user.accid)
                .put("callerInViteCode", peer.user.inviteCode).put("nickName", peer.user.nickName)
                .put("fromType", "normal");
        peer.send("START_CALL", new JSONObject().put("channelId", "ch-in-1").put("chatInfo", chatInfo));

        VideoChatParam call = callPage();
        assertEquals("video_chat_receiver", call.getCallUserType());
        assertEquals("ch-in-1", call.getChannelId());
        assertEquals(peer.user.inviteCode, call.getCallerInViteCode());
    }

    @Test(timeout = 120000)
    public void callTheReceiverPaysForIsAcceptedInTheDialogFirst() throws Exception {
        Store.User me = loginAndConnect("13911120003");
        me.gold = 1000;
        peer = new CallsTestPeer("13800000003");
        JSONObject chatInfo = new JSONObject().put("channelId", "ch-in-2").put("callType", "1")
                .put("receiverAccid", me.accid).put("callerAccid", peer.user.accid)
                .put("callerInViteCode", peer.user.inviteCode).put("nickName", peer.user.nickName)
                .put("fromType", "normal").put("payByReceiver", true);
        peer.send("START_CALL", new JSONObject().put("channelId", "ch-in-2").put("chatInfo", chatInfo));

        assertTrue("asked", MeTestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog()
                instanceof com.pelraria.videochat.dialog.ReceiveCallDialog));
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.findViewById(com.xyz.qingtian.R.id.tv_live_nav_agree).performClick();
        VideoChatParam call = callPage();
        assertTrue(call.isPayByReceiver());
        assertEquals("ch-in-2", call.getChannelId());
    }

    /** The text a toast's view shows. */
    private static String text(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String found = text(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test(timeout = 120000)
    public void callIsRefusedShortOfGoldAndWhileAnotherIsUnderWay() throws Exception {
        Store.User me = loginAndConnect("13911120004");
        me.gold = 0;
        peer = new CallsTestPeer("13800000001");
        CallConfigBean config = new CallConfigBean();
        config.setChannelName(peer.user.inviteCode);
        config.setCallType("1");
        config.setEngineType("normal");
        config.setToken(peer.user.accid);

        // Short of gold: the pre-check refuses (the charge offer follows) and the call ends there.
        int checks = java.util.Collections.frequency(StubServer.get().requests(), "/riskcontrol/avcall/callPreCheck");
        VideoChatManager.getInstance().startOutgoingCall(host, config, null);
        assertTrue("checked", MeTestSupport.waitFor(() -> java.util.Collections.frequency(StubServer.get().requests(),
                "/riskcontrol/avcall/callPreCheck") == checks + 1));

        // With gold the next call goes through; a second one while it is under way is refused.
        me.gold = 1000;
        VideoChatManager.getInstance().startOutgoingCall(host, config, null);
        VideoChatManager.getInstance().startOutgoingCall(host, config, null);
        assertEquals("忙线中", text(org.robolectric.shadows.ShadowToast.getLatestToast().getView()));
        assertEquals("video_chat_caller", callPage().getCallUserType());
    }

    @Test(timeout = 120000)
    public void recommendedAnchorIsCalledFromItsDialog() throws Exception {
        Store.User me = loginAndConnect("13800000004");
        me.gold = 1000;
        // As MainActivity does for a man: recommendations arrive on the long connection.
        com.pelraria.b.q.recommend.RecommendAnchorManager.getInstance().startListening();
        host = Robolectric.buildActivity(com.pelraria.business.app.base.BaseActivity.class).setup().get();
        peer = new CallsTestPeer("13800000001");
        // The server hands her to him as a recommended anchor (dpStyle 3: the answer dialog).
        peer.send("DP_VIDEO_SUCCESS", new JSONObject().put("targetAccid", me.accid).put("accid", peer.user.accid)
                .put("inviteCode", peer.user.inviteCode).put("nickname", peer.user.nickName).put("age", "26").put("dpStyle", 3));

        assertTrue("recommended", MeTestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog()
                instanceof com.pelraria.busniess.maindialog.dialog.RecommendAnchorThreeDialog));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.xyz.qingtian.R.id.im_answer).performClick();
        VideoChatParam call = callPage();
        assertEquals(peer.user.accid, call.getReceiverAccid());
        assertEquals("handOut", call.getNewFromType());
    }

    @Test(timeout = 120000)
    public void audioCallRingsAnsweredMinuteIsPaidAndHangUpReachesTheOtherSide() throws Exception {
        Store.User me = loginAndConnect("13911120005");
        me.gold = 1000;
        peer = new CallsTestPeer("13800000003");
        CallConfigBean config = new CallConfigBean();
        config.setChannelName(peer.user.inviteCode);
        config.setCallType("2");
        config.setEngineType("normal");
        config.setToken(peer.user.accid);
        VideoChatManager.getInstance().startOutgoingCall(host, config, null);

        Application app = RuntimeEnvironment.getApplication();
        Intent[] page = new Intent[1];
        assertTrue("call page", MeTestSupport.waitFor(() -> (page[0] = shadowOf(app).getNextStartedActivity()) != null
                && com.pelraria.busniess.videochat.ui.activity.AudioChatActivity.class.getName().equals(page[0].getComponent().getClassName())));
        Activity call = Robolectric.buildActivity(com.pelraria.busniess.videochat.ui.activity.AudioChatActivity.class, page[0]).setup().get();

        // The page joins the RTC channel; once joined, the call rings on her side.
        assertTrue("ringing", MeTestSupport.waitFor(() -> peer.last("CHAT_RECEIVE_MSG") != null));
        JSONObject chatInfo = peer.last("CHAT_RECEIVE_MSG").getJSONObject("chatInfo");
        assertEquals("2", chatInfo.getString("callType"));
        assertEquals(me.inviteCode, chatInfo.getString("callerInViteCode"));

        // She answers: the first minute is charged to the caller.
        String channel = chatInfo.getString("channelId");
        peer.send("ANSWER_CALL", new JSONObject().put("channelId", channel));
        assertTrue("paid", MeTestSupport.waitFor(() -> me.gold == 1000 - 30));

        call.findViewById(com.xyz.qingtian.R.id.iv_hang_up).performClick();
        assertTrue("hung up", MeTestSupport.waitFor(() -> peer.last("USER_HANG_UP") != null));
        assertEquals(channel, peer.last("USER_HANG_UP").getString("channelId"));
    }
}
