package com.pelraria.busniess.gift.activity;

import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.blindbox.dialog.BlindBoxResultDialog;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * A group's blind boxes: a box sent to me in the chat hall shows on the group chat's badge, whose
 * tap lists it unopened; tapping its row opens it and shows what it held.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBlindBoxListTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void aBoxSentInTheGroupIsListedAndOpensOnTap() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000003").get();
        Store store = StubServer.get().store();
        Store.User me = store.findUser("13800000003");
        Store.User sender = store.findUser("13800000001");
        GroupChatRoomInfo hall = EconomyTestSupport.hall();
        EconomyTestSupport.postAs(sender.token(), "/shop/gift/batch_send_gift", "gift_id", EconomyTestSupport.blindBoxId(sender.token()),
                "to_accids", me.accid, "gift_num", "1", "groupId", hall.getGroupId());

        GroupChatActivity chat = EconomyTestSupport.openHall(main, hall);
        View badge = chat.findViewById(R.id.bbv_get_blind_box);
        assertTrue("badge", CoreTestLogin.waitFor(() -> badge.isShown()
                && "1".equals(((android.widget.TextView) badge).getText().toString())));
        MeTestSupport.tap(badge);
        GroupBlindBoxListActivity list = MeTestSupport.opened(GroupBlindBoxListActivity.class);
        View rows = list.recyclerView;
        assertTrue("box listed", CoreTestLogin.waitFor(() -> MeTestSupport.findText(rows, "神秘盲盒X1") != null
                && MeTestSupport.findText(rows, sender.nickName) != null));

        View row = MeTestSupport.findText(rows, "神秘盲盒X1");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        MeTestSupport.tap(row);
        assertTrue("box opened", CoreTestLogin.waitFor(() -> RoomsTestRoom.shownDialog(BlindBoxResultDialog.class) != null));
        assertTrue(StubServer.get().requests().contains("/gift/blind_box/open_box"));
    }
}
