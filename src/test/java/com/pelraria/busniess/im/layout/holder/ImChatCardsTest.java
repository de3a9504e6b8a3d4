package com.pelraria.busniess.im.layout.holder;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.launcher.ChatLauncher;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Chat cards that others' apps send: the sakura gift prompt and the task invite in a 1:1 chat (the
 * invite's join opens its room), and a blind box sent to me in the chat hall, which opens on a tap
 * and is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatCardsTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    /** The main screen of a signed-in seeded user, once IM has signed in too. */
    private static MainActivity start(String phone) throws Exception {
        MainActivity main = CoreTestLogin.startMain(phone).get();
        assertTrue("IM login", CoreTestLogin.waitFor(() -> TIMManager.getInstance().getLoginStatus() == 1));
        return main;
    }

    /** A custom message that the user's app sent, as IM delivers it. */
    private static void deliver(TIMConversationType type, String peer, Store.User from, JSONObject message) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(message.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.setSender(from.inviteCode);
        msg.addElement(elem);
        TIMManager.getInstance().deliverFromServer(type, peer, msg, new TIMUserProfile(from.inviteCode, from.nickName, from.headImg, 2));
    }

    private static SingleChatActivity openChat(Activity from, Store.User peer) {
        ChatLauncher.openSingleChat(from, peer.inviteCode, peer.accid, peer.nickName);
        return MeTestSupport.opened(SingleChatActivity.class);
    }

    /**
     * The chat's message list as the user sees it: laid out at the screen's size while the chat
     * screen's layout still gives it no height (the layouts' issue).
     */
    private static View rows(Activity chat) {
        View list = MeTestSupport.find(chat.getWindow().getDecorView(), CustomMessageLayout.class);
        if (list.getHeight() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list;
    }

    private static View tappable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test(timeout = 180000)
    public void sakuraGiftPromptShowsInTheChat() throws Exception {
        MainActivity main = start("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        // The polling configuration's private-letter switch lets the prompt show.
        assertTrue("switch", CoreTestLogin.waitFor(() -> "1".equals(AccountManager.getInstance(app).getDisplayFlag())));
        Store.User peer = StubServer.get().store().findUser("13800000001");
        SingleChatActivity chat = openChat(main, peer);
        deliver(TIMConversationType.C2C, peer.inviteCode, peer, new JSONObject().put("msgType", 26)
                .put("gift_id", "sakura").put("gift_num", "1").put("gift_name", "樱花").put("gift_price", "1")
                .put("gift_msg_desc", "回赠一朵樱花吧"));
        assertTrue("prompt shown", MeTestSupport.waitFor(() -> MeTestSupport.findText(rows(chat), "回赠一朵樱花吧") != null));
        assertTrue(rows(chat).findViewById(R.id.tv_gift_send).isShown());
    }

    @Test(timeout = 180000)
    public void taskInviteJoinsItsRoom() throws Exception {
        MainActivity main = start("13800000002");
        Store store = StubServer.get().store();
        Store.User peer = store.findUser("13800000001");
        String liveId = store.roomOf(peer).id;
        SingleChatActivity chat = openChat(main, peer);
        deliver(TIMConversationType.C2C, peer.inviteCode, peer, new JSONObject().put("msgType", 31).put("liveId", liveId));
        assertTrue("invite shown", MeTestSupport.waitFor(() -> rows(chat).findViewById(R.id.tv_task_join) != null
                && rows(chat).findViewById(R.id.tv_task_join).isShown()));
        rows(chat).findViewById(R.id.tv_task_join).performClick();
        Intent room = CoreTestLogin.nextStartedActivity();
        assertNotNull("no room opened", room);
        assertEquals(ChatRoomAudioActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(liveId, room.getStringExtra("live_id"));
    }

    @Test(timeout = 180000)
    public void blindBoxSentToMeOpensAndIsReported() throws Exception {
        MainActivity main = start("13800000002");
        Store store = StubServer.get().store();
        Store.User me = store.findUser("13800000002");
        Store.User sender = store.findUser("13800000001");
        final GroupChatRoomInfo[] hall = new GroupChatRoomInfo[1];
        GroupApi.fetchChatHallInfo(info -> hall[0] = info);
        assertTrue("chat hall", CoreTestLogin.waitFor(() -> hall[0] != null));
        String groupId = hall[0].getGroupId();

        // The sender's app sends a blind box to me in the hall, then its message.
        JSONArray catalogue = new JSONObject(EconomyTestSupport.postAs(sender.token(), "/gift/resources/get"))
                .getJSONObject("data").getJSONArray("resources");
        JSONObject box = null;
        for (int i = 0; i < catalogue.length(); i++) {
            if ("6".equals(catalogue.getJSONObject(i).optString("gift_level"))) {
                box = catalogue.getJSONObject(i);
            }
        }
        String order = new JSONObject(EconomyTestSupport.postAs(sender.token(), "/shop/gift/batch_send_gift",
                "gift_id", box.getString("id"), "to_accids", me.accid, "gift_num", "1", "groupId", groupId))
                .getJSONObject("data").getString("order_id");
        ChatLauncher.openGroupChat(main, groupId, hall[0].getGroupName(), hall[0].getId());
        GroupChatActivity chat = MeTestSupport.opened(GroupChatActivity.class);
        deliver(TIMConversationType.Group, groupId, sender, new JSONObject().put("msgType", 11)
                .put("gift_small_type", "6").put("gift_user_number", 1).put("gift_id", box.getString("id"))
                .put("gift_name", box.optString("name")).put("gift_num", 1).put("gift_order_id", order)
                .put("toAccId", me.accid).put("toInviteCode", me.inviteCode).put("gift_msg_desc", me.nickName)
                .put("accId", sender.accid).put("from_name", sender.nickName).put("from_head_url", sender.headImg));
        String shown = "送给 " + me.nickName;
        assertTrue("box shown", MeTestSupport.waitFor(() -> MeTestSupport.findText(rows(chat), shown) != null));
        tappable(MeTestSupport.findText(rows(chat), shown)).performClick();
        assertTrue("opening reported", MeTestSupport.waitFor(
                () -> StubServer.get().requests().contains("/gift/blind_box/box_res")));
        assertTrue(StubServer.get().requests().contains("/gift/blind_box/open_box"));
    }
}
