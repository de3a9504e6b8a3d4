/*
 * Signs in as one seeded user, creates four more users through the server's third-party login,
 * then has a second seeded user send a blind box to all five over HTTP and pushes the matching
 * group message into the open chat hall. The rendered message must end in "...全部". Clicking its
 * first clickable span opens the receiver list, which must load five receivers, show one of the
 * created names and still hold five after a pull to refresh. The steps are chained: the order id
 * from the send goes into the message, and the message rows are searched only in the hall screen
 * opened before delivery.
 */
package com.pelraria.busniess.gift.activity;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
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
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A blind box someone sent me and four others in the chat hall: its message names us, cut to four
 * lines with "全部", whose tap opens the receiver list that shows each of us.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlindBoxReceiverListTest {

    @After
    public void tearDown() {
        // Logging out after each test lets the next startMain begin from a signed-out app.
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void receiverListShowsWhoGotWhatFromTheBox() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000003").get();
        // Waits, with the looper running, until the IM SDK reports the login status that the later
        // group delivery through the same TIMManager relies on.
        assertTrue("IM login", CoreTestLogin.waitFor(() -> TIMManager.getInstance().getLoginStatus() == 1));
        Store store = StubServer.get().store();
        Store.User me = store.findUser("13800000003");
        Store.User sender = store.findUser("13800000001");
        // Four others sign in with WeChat (their apps), each with a long name.
        StringBuilder accids = new StringBuilder(me.accid);
        // Both lists start with me and are comma-joined in the same order, so accids and names
        // each hold five entries: me, then the four travellers.
        StringBuilder names = new StringBuilder(me.nickName);
        for (int i = 1; i <= 4; i++) {
            // The long shared text with a distinct suffix makes the joined names long enough to
            // need cutting, and the suffix lets one name be found in the list later.
            String name = "周末一起去爬山的旅行家" + i;
            // The empty token stands for a caller with no account yet; the response's data.tsid is
            // the new user's account id that is appended to accids.
            JSONObject login = new JSONObject(EconomyTestSupport.postAs("", "/login/main_login/loginwithotheraccount",
                    "usertype", "2", "openid", "wx-traveller-" + i, "nickname", name, "sex", "1", "figureurl", ""));
            accids.append(',').append(login.getJSONObject("data").getString("tsid"));
            names.append(',').append(name);
        }
        // The hall comes from the app's own GroupApi call; its group id is both the target of the
        // send and the conversation the message is delivered into.
        GroupChatRoomInfo hall = EconomyTestSupport.hall();
        String box = EconomyTestSupport.blindBoxId(sender.token());
        // Asks the server, as the sender, for one box to each of the five accids; the returned
        // order_id is carried into the message built below.
        String order = new JSONObject(EconomyTestSupport.postAs(sender.token(), "/shop/gift/batch_send_gift",
                "gift_id", box, "to_accids", accids.toString(), "gift_num", "1", "groupId", hall.getGroupId()))
                .getJSONObject("data").getString("order_id");
        // Opens the hall from the main screen through ChatLauncher and takes the GroupChatActivity
        // that it starts.
        GroupChatActivity chat = EconomyTestSupport.openHall(main, hall);

        // The sender's app tells the hall, as its gift panel writes the message.
        TIMCustomElem elem = new TIMCustomElem();
        // The payload is built the way the sender's gift panel writes it: toAccId and
        // gift_msg_desc take the two comma-joined builders, and gift_user_number 5 matches their
        // five entries.
        elem.setData(new JSONObject().put("msgType", 11).put("gift_small_type", "6").put("gift_id", box)
                .put("gift_name", "幸运盲盒").put("gift_num", 1).put("gift_user_number", 5).put("gift_user_number_tag", "")
                .put("gift_order_id", order).put("toAccId", accids)
                .put("gift_msg_desc", names).put("accId", sender.accid).put("from_name", sender.nickName)
                .put("from_head_url", sender.headImg).toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        // The sender is set by invite code, the same id given to the TIMUserProfile below, so the
        // row can show that user's name and head image.
        msg.setSender(sender.inviteCode);
        msg.addElement(elem);
        // Feeds the message into the hall's group conversation as if the IM server had pushed it.
        TIMManager.getInstance().deliverFromServer(TIMConversationType.Group, hall.getGroupId(), msg,
                new TIMUserProfile(sender.inviteCode, sender.nickName, sender.headImg, 2));

        // tv_desc is looked up inside the custom message layout on every poll, because the row may
        // not be bound when waiting starts.
        View rows = MeTestSupport.find(chat.getWindow().getDecorView(), CustomMessageLayout.class);
        TextView[] desc = new TextView[1];
        // Only a cut description ends in "...全部", so this wait also checks that the five long
        // names were shortened.
        assertTrue("box message", CoreTestLogin.waitFor(() -> (desc[0] = rows.findViewById(R.id.tv_desc)) != null
                && desc[0].isShown() && desc[0].getText().toString().endsWith("...全部")));
        Spanned text = (Spanned) desc[0].getText();
        // Invokes the first ClickableSpan directly, as a tap on "全部" would; the cast holds only
        // because the description is Spanned text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(desc[0]);
        BlindBoxReceiverListActivity list = MeTestSupport.opened(BlindBoxReceiverListActivity.class);
        View shown = list.getWindow().getDecorView();
        // Waits for my own nickname in the list, and only then counts exactly five receivers.
        assertTrue("receivers", CoreTestLogin.waitFor(() -> MeTestSupport.findText(list.recyclerView, me.nickName) != null));
        assertEquals(5, list.receivers.size());
        assertTrue(MeTestSupport.findText(shown, "周末一起去爬山的旅行家1") != null);

        // A pull to refresh reloads the list: the same five again, not five more appended.
        int[] changes = new int[1];
        // onChanged counts full data-set changes, so the wait below knows when the refresh's
        // result has reached the adapter.
        list.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // If the reload appended rows instead of replacing them, the size below would be 10, not
        // 5.
        list.recyclerView.refresh();
        assertTrue("refreshed", CoreTestLogin.waitFor(() -> changes[0] > 0));
        assertEquals(5, list.receivers.size());
    }
}
