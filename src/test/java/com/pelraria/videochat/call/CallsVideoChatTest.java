/*
 * Drives outgoing video calls and the situations around them. Each test signs in a user whose long
 * connection is open and connects a CallsTestPeer as the other side. chatWithVideoGuide has the
 * peer send gifts through the shop API until the chat with that peer shows its video guide, and
 * tapping the guide starts a call. The tests follow what comes next: the caller's parameters and
 * pre-call check, the ringing push, the charge after the peer answers, and hang-up. They also
 * cover a check refused for lack of gold, a call after sign-out and sign-in, and a call kept while
 * another comes in during a camera request. tearDown closes the peer.
 */
package com.pelraria.videochat.call;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.view.activity.SettingActivity;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.xyz.qingtian.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 1:1 video calls from the chat's video guide to a seeded user of the server stand-in, over the
 * long connection the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsVideoChatTest {
    private CallsTestPeer peer;

    @After
    public void tearDown() throws Exception {
        CallsTestSupport.finish(peer);
    }

    /**
     * The chat with the peer, once their intimacy unlocked calls (the peer's two hearts raised it
     * to level 2): the chat's video guide shows.
     */
    private SingleChatActivity chatWithVideoGuide(Store.User me) throws Exception {
        // If several resources share the gift name, the last one in the list is used.
        String heart = null;
        // The list is fetched with the peer's token, since the peer is the one sending.
        JSONArray gifts = new JSONObject(EconomyTestSupport.postAs(peer.user.token(), "/gift/resources/get"))
                .getJSONObject("data").getJSONArray("resources");
        for (int i = 0; i < gifts.length(); i++) {
            if ("爱心".equals(gifts.getJSONObject(i).getString("giftName"))) {
                heart = gifts.getJSONObject(i).getString("giftId");
            }
        }
        // Two of that gift go from the peer to me. The method's doc ties this to the intimacy
        // level that shows the guide.
        EconomyTestSupport.postAs(peer.user.token(), "/shop/gift/send_gift", "to_accid", me.accid, "gift_id", heart, "gift_num", "2");
        SingleChatActivity chat = ImTestLogin.openSingleChat(peer.user).get();
        View guide = chat.findViewById(R.id.video_guide_view);
        // The guide's visibility is polled because it changes only after the app learns of the new
        // intimacy.
        assertTrue("no video guide", CoreTestLogin.waitFor(() -> guide.getVisibility() == View.VISIBLE));
        return chat;
    }

    @Test(timeout = 120000)
    public void videoCallFromTheChatRingsAnsweredMinuteIsPaidAndHangUpReachesTheOtherSide() throws Exception {
        Store.User me = CallsTestSupport.startConnected("13800000003");
        peer = new CallsTestPeer("13800000004");
        SingleChatActivity chat = chatWithVideoGuide(me);
        // The starting balance is read from the server's user object, which the later wait reads
        // again to see the charge.
        long gold = me.gold;
        CoreTestLogin.tap(chat.findViewById(R.id.video_guide_view));

        Intent page = CallsTestSupport.callPage(VideoChatActivity.class);
        VideoChatParam call = CallsTestSupport.callOf(page);
        assertEquals("video_chat_caller", call.getCallUserType());
        assertEquals(peer.user.accid, call.getReceiverAccid());
        assertEquals(me.inviteCode, call.getCallerInViteCode());
        // requests() lists paths the stub server has served; the pre-call check must be among them
        // once the page has started.
        assertTrue(StubServer.get().requests().contains("/riskcontrol/avcall/callPreCheck"));

        // The page joins the RTC channel; then the call rings on his side.
        VideoChatActivity screen = CoreTestLogin.show(VideoChatActivity.class, page).get();
        // CHAT_RECEIVE_MSG is the push the peer gets when the call rings on its side.
        assertTrue("ringing", CoreTestLogin.waitFor(() -> peer.last("CHAT_RECEIVE_MSG") != null));
        JSONObject chatInfo = peer.last("CHAT_RECEIVE_MSG").getJSONObject("chatInfo");
        // "1" is the callType this video call carries to the callee.
        assertEquals("1", chatInfo.getString("callType"));

        // He answers: the first minute is charged to the caller.
        String channel = chatInfo.getString("channelId");
        peer.send("ANSWER_CALL", new JSONObject().put("channelId", channel));
        // Any drop below the starting balance counts as the charge; the amount itself is not
        // checked.
        assertTrue("paid", CoreTestLogin.waitFor(() -> me.gold < gold));

        CoreTestLogin.tap(screen.findViewById(R.id.iv_hang_up));
        assertTrue("hung up", CoreTestLogin.waitFor(() -> peer.last("USER_HANG_UP") != null));
        // The hang-up must name the same channel the peer answered.
        assertEquals(channel, peer.last("USER_HANG_UP").getString("channelId"));
    }

    @Test(timeout = 180000)
    public void afterASignOutAndANewSignInACallFromTheUserPageRings() throws Exception {
        ActivityController<MainActivity> main = CoreTestLogin.startMain("13800000004");
        // Opens the mine tab so its settings row can be reached.
        main.get().findViewById(R.id.rl_mine_tab).performClick();
        SettingActivity settings = MeTestSupport.tapToOpen(main.get(), R.id.rl_setting_id, SettingActivity.class);
        MeTestSupport.tap(settings.findViewById(R.id.rl_exit_login));
        // Confirms the sign-out question.
        MeTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_right));
        // The sign-out's login screen closes the others (the main screen opens one more).
        CoreTestLogin.show(LoginActivity.class, CoreTestLogin.nextScreen());
        // The old main screen must be finishing once the login screen has shown.
        assertTrue(main.get().isFinishing());
        // Consumes the extra screen the main screen starts, so later nextScreen calls see only the
        // new login's screens.
        CoreTestLogin.nextScreen();
        // Takes the old main activity through the rest of its lifecycle before the new sign-in
        // starts another one.
        main.pause().stop().destroy();
        MainActivity again = CoreTestLogin.loginToMain("13800000004").get();
        // Waits only for the long connection and grants permissions; loginToMain already signed
        // in.
        CallsTestSupport.connected("13800000004");
        peer = new CallsTestPeer("13800000003");
        View row = ImTestLogin.shownText(again, peer.user.nickName);
        // Climbs from the text view holding the peer's nickname to the nearest ancestor with a
        // click listener, which is the row that opens the user page.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        CoreTestLogin.tap(row);
        UserDetailActivity page = MeTestSupport.opened(UserDetailActivity.class);
        ImTestLogin.shownText(page, peer.user.nickName);
        View call = page.findViewById(R.id.tv_userprofile_call_id);
        assertTrue(call.isShown());
        CoreTestLogin.tap(call);
        // The call button opens a choice dialog; ll_chat_video picks the video call.
        CoreTestLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_chat_video));
        CoreTestLogin.show(VideoChatActivity.class, CallsTestSupport.callPage(VideoChatActivity.class));
        assertTrue("ringing", CoreTestLogin.waitFor(() -> peer.last("CHAT_RECEIVE_MSG") != null));
    }

    @Test(timeout = 120000)
    public void aCallShortOfGoldIsRefusedAtItsCheck() throws Exception {
        Store.User me = CallsTestSupport.startConnected("13800000003");
        peer = new CallsTestPeer("13800000004");
        SingleChatActivity chat = chatWithVideoGuide(me);
        // Gold is zeroed only after the guide shows, so the gifts and chat setup are unaffected
        // and only the call check sees zero.
        me.gold = 0;
        // Counts earlier pre-checks so the wait below requires exactly one new check from this
        // tap.
        int checks = Collections.frequency(StubServer.get().requests(), "/riskcontrol/avcall/callPreCheck");
        CoreTestLogin.tap(chat.findViewById(R.id.video_guide_view));
        assertTrue("checked", CoreTestLogin.waitFor(() -> Collections.frequency(StubServer.get().requests(),
                "/riskcontrol/avcall/callPreCheck") == checks + 1));
        // A fixed one-second wait, since the condition never holds, gives the app time to start a
        // call page if it were going to.
        CoreTestLogin.waitFor(() -> false, 1000);
        // Drains every started intent. Intents without a component pass, and none may target
        // VideoChatActivity.
        for (Intent started; (started = CoreTestLogin.nextStartedActivity()) != null; ) {
            assertTrue("a call page opened", started.getComponent() == null
                    || !started.getComponent().getClassName().equals(VideoChatActivity.class.getName()));
        }
    }

    @Test(timeout = 180000)
    public void aCallComingInWhileTheCameraIsAskedForLeavesTheOwnCallRinging() throws Exception {
        // The call manager's clock counts from the phone's start, which is a while ago.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        Store.User me = CallsTestSupport.startConnected("13800000003");
        peer = new CallsTestPeer("13800000004");
        SingleChatActivity chat = chatWithVideoGuide(me);
        Application app = RuntimeEnvironment.getApplication();
        // With the camera denied, tapping the guide asks for the permission instead of starting
        // the call, so the outgoing call stays pending.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        CoreTestLogin.tap(chat.findViewById(R.id.video_guide_view));
        // Robolectric records the request on the chat activity; no result arrives until the test
        // calls onRequestPermissionsResult itself.
        assertTrue("asked", CoreTestLogin.waitFor(() -> shadowOf(chat).getLastRequestedPermission() != null));

        // A third user calls me while the permission request is still open.
        CallsTestPeer other = new CallsTestPeer("13800000002");
        other.send("START_CALL", new JSONObject().put("channelId", "c2").put("chatInfo",
                new JSONObject().put("channelId", "c2").put("callType", "1").put("receiverAccid", me.accid)));
        // START_CALL_SUCCESS shows the server passed this second call on toward me.
        assertTrue("rang", CoreTestLogin.waitFor(() -> other.last("START_CALL_SUCCESS") != null));
        // Gives the app one second to handle the incoming call before that caller leaves.
        CoreTestLogin.waitFor(() -> false, 1000);
        other.close();

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        // A new int array is all zeros, which equals PERMISSION_GRANTED for every requested
        // permission.
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        VideoChatParam call = CallsTestSupport.callOf(CallsTestSupport.callPage(VideoChatActivity.class));
        // The page that opens must be the original call to the peer, not the one that came in.
        assertEquals(peer.user.accid, call.getReceiverAccid());
    }

}
