/*
 * Sends an airdrop through the stub server and then follows it through the group-chat screens. A
 * sender who has been given gold in the store posts the first luxury bag to the chat hall. The
 * signed-in receiver then opens it through the hall's float and dialog, and follows the chat tip's
 * link to the detail screen. Each UI step polls with waitFor, because replies arrive
 * asynchronously. The spanned helper walks the view tree depth-first to find the tip that carries
 * the link.
 */
package com.pelraria.busniess.airdrops.activity;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.airdrops.dialog.AirdropOpenDialog;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A group airdrop someone sent to the chat hall: its float shows in the hall, a tap offers it, I
 * open it; the chat's tip then opens its detail with my share.
 */
@RunWith(RobolectricTestRunner.class)
public class AirdropDetailTest {

    @After
    public void tearDown() {
        // Signs the receiver out whether or not the test passed.
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void openedAirdropShowsItsReceiversOnTheDetailScreen() throws Exception {
        // The receiver is signed in before the airdrop is sent, so the hall is opened afterwards
        // as this user.
        MainActivity main = CoreTestLogin.startMain("13800000003").get();
        Store store = StubServer.get().store();
        Store.User me = store.findUser("13800000003");
        Store.User sender = store.findUser("13800000001");
        // The sender's gold is set directly on the store's user object before any send request is
        // made.
        sender.gold = 100000;
        GroupChatRoomInfo hall = EconomyTestSupport.hall();
        // The first entry of data.luxury_bags in the reply is used; its commodityId feeds both the
        // send request and the final gift-name check.
        JSONObject bag = new JSONObject(EconomyTestSupport.postAs(sender.token(), "/gift/airdrop/get_total_list"))
                .getJSONObject("data").getJSONArray("luxury_bags").getJSONObject(0);
        // The arguments after the path are key and value pairs, in order; group_id targets the
        // hall fetched above.
        EconomyTestSupport.postAs(sender.token(), "/shop/airdrop/send", "commodity_id", bag.getString("commodityId"),
                "join_type", "0", "expire_type", "0", "group_id", hall.getGroupId(), "origin_from_id", "0");

        GroupChatActivity chat = EconomyTestSupport.openHall(main, hall);
        View drop = chat.findViewById(R.id.airdrops_float);
        // isShown is true only when the float and all of its ancestors are visible.
        assertTrue("airdrop float", CoreTestLogin.waitFor(drop::isShown));
        MeTestSupport.tap(drop);
        // The open dialog must first appear; after the open tap, waiting for it to disappear marks
        // the open as done.
        assertTrue("offered", CoreTestLogin.waitFor(() -> RoomsTestRoom.shownDialog(AirdropOpenDialog.class) != null));
        MeTestSupport.tap(RoomsTestRoom.shownDialog(AirdropOpenDialog.class).findViewById(R.id.tv_open));
        assertTrue("opened", CoreTestLogin.waitFor(() -> RoomsTestRoom.shownDialog(AirdropOpenDialog.class) == null));
        // The request log must contain the open path, so the dialog closing alone does not pass
        // the test.
        assertTrue(StubServer.get().requests().contains("/shop/airdrop/open"));

        // The tip is searched for only within the chat's message layout.
        View rows = MeTestSupport.find(chat.getWindow().getDecorView(), CustomMessageLayout.class);
        // A one-slot array lets the lambda store the found view, because a lambda may capture only
        // effectively final locals.
        TextView[] tip = new TextView[1];
        assertTrue("tip shown", CoreTestLogin.waitFor(() -> (tip[0] = spanned(rows)) != null));
        Spanned text = (Spanned) tip[0].getText();
        // Calls the first link's onClick directly, instead of sending a touch at its position in
        // the text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tip[0]);
        AirDropsDetailActivity detail = MeTestSupport.opened(AirDropsDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.rv_list);
        // The detail list must hold exactly one entry, and that entry must show the receiver's
        // nickname.
        assertTrue("my share listed", CoreTestLogin.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && MeTestSupport.findText(list, me.nickName) != null));
        TextView mine = detail.findViewById(R.id.tv_gift_name);
        assertTrue(mine.isShown());
        // The shown gift name must equal the store's name for the same commodityId that was sent.
        assertEquals(store.gifts.get(bag.getString("commodityId")).name, mine.getText().toString());
    }

    /** The first shown text with a link in it (the airdrop tip's), or null. */
    private static TextView spanned(View view) {
        // A hidden view hides its whole subtree, so none of its children can match.
        if (!view.isShown()) {
            return null;
        }
        // Only a TextView whose text is Spanned and has at least one ClickableSpan counts as a
        // link.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            if (text.getSpans(0, text.length(), ClickableSpan.class).length > 0) {
                return (TextView) view;
            }
        }
        // Children are searched in child order, and the first match found at any depth wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = spanned(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
