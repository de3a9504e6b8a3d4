/*
 * Sends a single red packet from a 1:1 chat and follows it to the friend and back. The sender's
 * store gold is set to 100, the gift panel's red packet entry opens RedPacketDialog, and sending
 * 60 must leave 40. The packet id comes from a custom element of the last IM message in the
 * conversation. The friend opens the packet through the server under her token, and a tap on the
 * bubble opens the detail screen, which must list her. Each step waits on the one before, since
 * every screen or id comes from the step before it.
 */
package com.pelraria.redpacket.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.redpacket.activity.RedPacketDetailActivity;
import com.pelraria.launcher.ChatLauncher;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A chat red packet: picked from the gift panel of a 1:1 chat, sent from its dialog (gold leaves
 * the sender), taken by the friend, and listed in its detail, which my tap on its bubble opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketSendTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void singlePacketIsPaidFromTheBalanceAndItsTakerIsListed() throws Exception {
        // Starts the server before startMain, so me.gold is set before the app logs in and reads
        // it.
        Store store = StubServer.start().store();
        Store.User me = store.findUser("13800000003");
        me.gold = 100;
        Store.User friend = store.findUser("13800000002");
        MainActivity main = CoreTestLogin.startMain("13800000003").get();
        // Waits for the IM SDK's login before opening the chat, since the packet's message goes
        // through that conversation.
        assertTrue("IM login", CoreTestLogin.waitFor(() -> TIMManager.getInstance().getLoginStatus() == 1));
        ChatLauncher.openSingleChat(main, friend.inviteCode, friend.accid, friend.nickName);
        SingleChatActivity chat = MeTestSupport.opened(SingleChatActivity.class);
        View screen = chat.getWindow().getDecorView();

        MeTestSupport.tap(chat.findViewById(R.id.flGift));
        GiftDisplayPanelWidget panel = MeTestSupport.find(screen, GiftDisplayPanelWidget.class);
        // The panel fills its entries after opening, so the label is awaited before it is looked
        // up.
        assertTrue("no red packet in the panel", CoreTestLogin.waitFor(() -> MeTestSupport.findText(panel, "红包") != null));
        View entry = MeTestSupport.findText(panel, "红包");
        // Climbs from the label to the nearest ancestor with a click listener, the view that takes
        // the tap; it fails if no view up the tree has one.
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        MeTestSupport.tap(entry);
        assertTrue("no red packet dialog", CoreTestLogin.waitFor(() -> RoomsTestRoom.shownDialog(RedPacketDialog.class) != null));
        RedPacketDialog dialog = RoomsTestRoom.shownDialog(RedPacketDialog.class);
        ((EditText) dialog.findViewById(R.id.et_single_coin_num)).setText("60");
        MeTestSupport.tap(dialog.findViewById(R.id.send_btn));
        // Gold must drop from 100 to 40, the 60 typed, and the dialog must be closed, both in the
        // same poll.
        assertTrue("not paid", CoreTestLogin.waitFor(() -> me.gold == 40 && !dialog.isShowing()));

        // The friend's app gets the packet's message and opens it.
        String[] packetId = new String[1];
        // Polls the last C2C message to the friend's invite code and decodes each custom element
        // as UTF-8 JSON; the last element with redPacketId gives the id, within 5 s.
        assertTrue("no packet message", CoreTestLogin.waitFor(() -> {
            TIMMessage sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, friend.inviteCode).getLastMsg();
            for (int i = 0; sent != null && i < sent.getElementCount(); i++) {
                if (sent.getElement(i) instanceof TIMCustomElem) {
                    JSONObject data = new JSONObject(new String(((TIMCustomElem) sent.getElement(i)).getData(), StandardCharsets.UTF_8));
                    if (data.has("redPacketId")) {
                        packetId[0] = data.getString("redPacketId");
                    }
                }
            }
            return packetId[0] != null;
        }, 5000));
        long before = friend.gold;
        EconomyTestSupport.postAs(friend.token(), "/live-redpacket/redpacket/openRedpacket", "redpacketId", packetId[0]);
        // Checked right after the call without waiting: the friend's gold must rise by exactly the
        // 60 sent.
        assertEquals(before + 60, friend.gold);

        // The message layout is found once; the bubble inside it is awaited because the list binds
        // the new message later.
        View rows = MeTestSupport.find(screen, CustomMessageLayout.class);
        assertTrue("no bubble", CoreTestLogin.waitFor(() -> rows.findViewById(R.id.tv_red_package_title) != null));
        View bubble = rows.findViewById(R.id.tv_red_package_title);
        // Same climb as for the panel entry, because the title text itself is not the view with
        // the click listener.
        while (!bubble.hasOnClickListeners()) {
            bubble = (View) bubble.getParent();
        }
        MeTestSupport.tap(bubble);
        // Built from the next started screen, the one the bubble tap fired.
        RedPacketDetailActivity detail = CoreTestLogin.show(RedPacketDetailActivity.class, CoreTestLogin.nextScreen()).get();
        RecyclerView list = detail.findViewById(R.id.rv_list);
        // The list fills after the screen opens, so the friend's nickname is awaited.
        assertTrue("taker not listed", CoreTestLogin.waitFor(() -> MeTestSupport.findText(list, friend.nickName) != null));
    }
}
