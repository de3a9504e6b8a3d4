package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;
import android.widget.TextView;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.redpacket.room.RedPacketDialog;
import com.pelraria.busniess.chatroom.dialog.MessageListDialog;
import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;
import com.pelraria.busniess.live.dialog.LiveAnchorMoreDialog;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.feature.polling.config.PollingConfig;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The room's more menu (MoreMenuListener): the owner's speak row, then "all off", and the server
 * keeps the room's new speak type, which the menu then shows; its red-packet row opens the room's
 * red packet sheet with the owner's gold.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsMoreMenuTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void theMenusRowsDoTheirActions() throws Exception {
        Store store = StubServer.start().store();
        Store.User owner = store.findUser("13800000001");
        Store.Room seeded = store.roomOf(owner);
        // The owner sits on the compere seat (the speak row is offered only on a seat).
        seeded.seats[0] = owner.accid;
        seeded.speakType = "1";
        room.enter("13800000001");

        room.container.inputLayout.getFunctionView().performClick();
        room.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        room.tapText(ShadowDialog.getLatestDialog(), ResourceUtils.getResourceString(R.string.chat_room_all_on_speak));
        room.until(() -> ShadowDialog.getLatestDialog() instanceof SimpleBottomDialog);
        room.tapText(ShadowDialog.getLatestDialog(), ResourceUtils.getResourceString(R.string.chat_room_all_off_speak));
        // The app's room takes the server's answer (and the server's switches, KTV among them).
        room.until(() -> "2".equals(ChatRoomState.getInstance().getLiveInfo().getSpeakType()) && PollingConfig.isKtvOn());
        assertEquals("2", seeded.speakType);

        room.container.inputLayout.getFunctionView().performClick();
        room.until(() -> ShadowDialog.getLatestDialog() instanceof LiveAnchorMoreDialog && ShadowDialog.getLatestDialog().isShowing());
        // The owner's rows, the speak row now telling all off.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        room.until(() -> MeTestSupport.findText(menu, "发红包") != null);
        assertEquals("[发红包, 自由上麦, 全员禁言, 成员管理, KTV模式, "
                + "生日模式, 恋爱模式, 主题, 设置, 分享]", MeTestSupport.texts(menu).toString());
        room.tapText(ShadowDialog.getLatestDialog(), "发红包");
        // The red packet sheet shows the owner's gold.
        room.until(() -> RoomsTestRoom.shownDialog(RedPacketDialog.class) != null);
        TextView gold = RoomsTestRoom.shownDialog(RedPacketDialog.class).findViewById(R.id.tv_coin_num);
        room.until(() -> gold.getText().toString().equals("" + owner.gold));
        assertEquals("" + owner.gold, gold.getText().toString());
    }

    @Test(timeout = 240000)
    public void thePartyRoomsMessageRowOpensTheConversations() throws Exception {
        StubServer.start();
        room.enter("13800000002", "13800000002");
        room.container.inputLayout.getFunctionView().performClick();
        room.until(() -> ShadowDialog.getLatestDialog() instanceof LiveAnchorMoreDialog && ShadowDialog.getLatestDialog().isShowing());
        room.tapText(ShadowDialog.getLatestDialog(), "消息");
        room.until(() -> RoomsTestRoom.shownDialog(MessageListDialog.class) != null);
        assertNotNull(RoomsTestRoom.shownDialog(MessageListDialog.class));
    }
}
