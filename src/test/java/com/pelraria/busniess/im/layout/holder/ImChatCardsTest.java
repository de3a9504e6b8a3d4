/*
 * Tests chat cards that arrive as IM custom messages. Each test signs in a seeded user and waits
 * for IM login, so every later delivery has a logged-in SDK to land in. It then opens a 1:1 chat
 * or the hall group chat and delivers a JSON payload through deliver. It finds the rendered card
 * in the chat's CustomMessageLayout and taps it. It then checks the screen that follows, or the
 * requests the server saw. The helpers share no state, so each test depends only on the stub
 * server's seeded store.
 */
package com.pelraria.busniess.im.layout.holder;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.blindbox.dialog.BlindBoxResultDialog;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.gift.activity.GroupBlindBoxListActivity;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.launcher.ChatLauncher;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;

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
 * invite's join opens its room), and a blind box sent to me in the chat hall, which the hall's badge
 * counts, opens on a tap and is reported, and the badge's list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatCardsTest {

    @After
    public void tearDown() {
        // Logs out after every test so the next one starts on a fresh sign-in.
        CoreTestLogin.logout();
    }

    /** The main screen of a signed-in seeded user, once IM has signed in too. */
    private static MainActivity start(String phone) throws Exception {
        MainActivity main = CoreTestLogin.startMain(phone).get();
        // Login status 1 is what the test waits for before anything is delivered; without it,
        // delivered messages could reach an IM that is not signed in.
        assertTrue("IM login", CoreTestLogin.waitFor(() -> TIMManager.getInstance().getLoginStatus() == 1));
        return main;
    }

    /** A custom message that the user's app sent, as IM delivers it. */
    private static void deliver(TIMConversationType type, String peer, Store.User from, JSONObject message) {
        TIMCustomElem elem = new TIMCustomElem();
        // The card's JSON travels as UTF-8 bytes in the custom element, the form the chat reads
        // custom data from.
        elem.setData(message.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.setSender(from.inviteCode);
        msg.addElement(elem);
        // The invite code serves as the IM identity of both sender and conversation peer, and the
        // profile carries the nickname and head image the row can show.
        TIMManager.getInstance().deliverFromServer(type, peer, msg, new TIMUserProfile(from.inviteCode, from.nickName, from.headImg, 2));
    }

    private static SingleChatActivity openChat(Activity from, Store.User peer) {
        // Opens the chat the way the app does, then takes the SingleChatActivity the launcher
        // started.
        ChatLauncher.openSingleChat(from, peer.inviteCode, peer.accid, peer.nickName);
        return MeTestSupport.opened(SingleChatActivity.class);
    }

    /** The chat's message list as the screen shows it. */
    private static CustomMessageLayout rows(Activity chat) {
        // Looked up afresh on each call, so rows bound after an earlier lookup are still found.
        return MeTestSupport.find(chat.getWindow().getDecorView(), CustomMessageLayout.class);
    }

    private static View tappable(View view) {
        // The found row view is usually an inner text view, so this climbs parents until it
        // reaches the view that has a click listener.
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
        // msgType 26 marks the gift prompt; gift_msg_desc is the line the row must show, and the
        // row's send button must be visible.
        deliver(TIMConversationType.C2C, peer.inviteCode, peer, new JSONObject().put("msgType", 26)
                .put("gift_id", "sakura").put("gift_num", "1").put("gift_name", "樱花").put("gift_price", "1")
                .put("gift_msg_desc", "回赠一朵樱花吧"));
        ImTestLogin.shownRow(rows(chat), "回赠一朵樱花吧");
        assertTrue(rows(chat).findViewById(R.id.tv_gift_send).isShown());
    }

    @Test(timeout = 180000)
    public void taskInviteJoinsItsRoom() throws Exception {
        MainActivity main = start("13800000002");
        Store store = StubServer.get().store();
        Store.User peer = store.findUser("13800000001");
        // The invite carries the id of the peer's room on the server, so the opened room can be
        // matched against it.
        String liveId = store.roomOf(peer).id;
        SingleChatActivity chat = openChat(main, peer);
        deliver(TIMConversationType.C2C, peer.inviteCode, peer, new JSONObject().put("msgType", 31).put("liveId", liveId));
        // Both the lookup and the visibility are polled, because the card row is bound after the
        // message arrives.
        assertTrue("invite shown", MeTestSupport.waitFor(() -> rows(chat).findViewById(R.id.tv_task_join) != null
                && rows(chat).findViewById(R.id.tv_task_join).isShown()));
        rows(chat).findViewById(R.id.tv_task_join).performClick();
        // Joining must start ChatRoomAudioActivity with the same id in its live_id extra.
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
        GroupChatRoomInfo hall = EconomyTestSupport.hall();
        String groupId = hall.getGroupId();

        // The sender's app sends a blind box to me in the hall, then its message.
        String boxId = EconomyTestSupport.blindBoxId(sender.token());
        // The sender sends the box through the server first; the order_id it returns goes into the
        // card, tying the tap to this order.
        String order = new JSONObject(EconomyTestSupport.postAs(sender.token(), "/shop/gift/batch_send_gift",
                "gift_id", boxId, "to_accids", me.accid, "gift_num", "1", "groupId", groupId))
                .getJSONObject("data").getString("order_id");
        GroupChatActivity chat = EconomyTestSupport.openHall(main, hall);
        // The hall's badge counts the boxes I have not opened.
        TextView badge = chat.findViewById(R.id.bbv_get_blind_box);
        // The badge counts the unopened box from the server before any card arrives, so it must
        // read 1 here.
        assertTrue("badge", CoreTestLogin.waitFor(() -> badge.isShown() && "1".contentEquals(badge.getText())));
        // msgType 11 with gift_small_type "6" is the blind box card, addressed to me through
        // toAccId and toInviteCode.
        deliver(TIMConversationType.Group, groupId, sender, new JSONObject().put("msgType", 11)
                .put("gift_small_type", "6").put("gift_user_number", 1).put("gift_id", boxId)
                .put("gift_name", "幸运盲盒").put("gift_num", 1).put("gift_order_id", order)
                .put("toAccId", me.accid).put("toInviteCode", me.inviteCode).put("gift_msg_desc", me.nickName)
                .put("accId", sender.accid).put("from_name", sender.nickName).put("from_head_url", sender.headImg));
        // The row is found by the prefix followed by my nickname, the value sent as gift_msg_desc.
        MeTestSupport.tap(tappable(ImTestLogin.shownRow(rows(chat), "送给 " + me.nickName)));
        // A box not opened before: its result is a win, kept with 开心收下.
        assertTrue("box opened", CoreTestLogin.waitFor(() -> RoomsTestRoom.shownDialog(BlindBoxResultDialog.class) != null
                && MeTestSupport.findText(RoomsTestRoom.shownDialog(BlindBoxResultDialog.class).getWindow().getDecorView(), "开心收下") != null));
        // open_box is checked at once, because the result dialog is only awaited after it is
        // already shown; box_res is polled, since it may be sent later.
        assertTrue(StubServer.get().requests().contains("/gift/blind_box/open_box"));
        assertTrue("opening reported", MeTestSupport.waitFor(
                () -> StubServer.get().requests().contains("/gift/blind_box/box_res")));

        // The badge's list shows the box with its sender.
        MeTestSupport.tap(badge);
        View list = MeTestSupport.opened(GroupBlindBoxListActivity.class).getWindow().getDecorView();
        // The list must show the box's entry together with the sender's nickname.
        assertTrue("box listed", CoreTestLogin.waitFor(() -> MeTestSupport.findText(list, "神秘盲盒X1") != null
                && MeTestSupport.findText(list, sender.nickName) != null));
    }
}
