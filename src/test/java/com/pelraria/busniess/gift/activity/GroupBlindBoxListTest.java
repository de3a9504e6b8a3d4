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
import com.pelraria.chat.message.GroupApi;
import com.pelraria.launcher.ChatLauncher;
import com.xyz.qingtian.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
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
        GroupChatRoomInfo[] hall = new GroupChatRoomInfo[1];
        GroupApi.fetchChatHallInfo(info -> hall[0] = info);
        assertTrue("chat hall", CoreTestLogin.waitFor(() -> hall[0] != null));
        JSONArray catalogue = new JSONObject(EconomyTestSupport.postAs(sender.token(), "/gift/resources/get"))
                .getJSONObject("data").getJSONArray("resources");
        String boxId = null;
        for (int i = 0; i < catalogue.length(); i++) {
            if ("6".equals(catalogue.getJSONObject(i).optString("gift_level"))) {
                boxId = catalogue.getJSONObject(i).getString("id");
            }
        }
        EconomyTestSupport.postAs(sender.token(), "/shop/gift/batch_send_gift", "gift_id", boxId, "to_accids", me.accid,
                "gift_num", "1", "groupId", hall[0].getGroupId());

        ChatLauncher.openGroupChat(main, hall[0].getGroupId(), hall[0].getGroupName(), hall[0].getId());
        GroupChatActivity chat = MeTestSupport.opened(GroupChatActivity.class);
        View badge = chat.findViewById(R.id.bbv_get_blind_box);
        assertTrue("badge", CoreTestLogin.waitFor(() -> badge.isShown()
                && "1".equals(((android.widget.TextView) badge).getText().toString())));
        MeTestSupport.tap(badge);
        GroupBlindBoxListActivity list = MeTestSupport.opened(GroupBlindBoxListActivity.class);
        View rows = list.recyclerView;
        assertTrue("box listed", CoreTestLogin.waitFor(() -> MeTestSupport.findText(laidOut(rows), "神秘盲盒X1") != null
                && MeTestSupport.findText(rows, sender.nickName) != null));

        View row = MeTestSupport.findText(rows, "神秘盲盒X1");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        MeTestSupport.tap(row);
        assertTrue("box opened", CoreTestLogin.waitFor(() -> RoomsTestRoom.shownDialog(BlindBoxResultDialog.class) != null));
        assertTrue(StubServer.get().requests().contains("/gift/blind_box/open_box"));
        assertNotNull(RoomsTestRoom.shownDialog(BlindBoxResultDialog.class));
    }

    /** The list as the user sees it: laid out at the screen's size while its screen gives it no height. */
    private static View laidOut(View list) {
        if (list.getHeight() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list;
    }
}
