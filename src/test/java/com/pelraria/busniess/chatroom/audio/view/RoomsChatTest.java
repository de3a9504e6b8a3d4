package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.text.Layout;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.comment.ui.CommentDialog;
import com.pelraria.image.span.ClickableImageSpan;
import com.xyz.qingtian.R;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Room chat: a text typed into the room's input goes to the room's IM group and shows as a row of
 * the room's chat list, with the new-user tag of a user registered today (the room enables it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsChatTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void aTypedTextShowsAsARowWithTheNewUserTag() throws Exception {
        room.enter("13800000003");
        ArrayList<View> input = new ArrayList<>();
        room.container.inputLayout.findViewsWithText(input, "聊点什么吧~", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, input.size());
        input.get(0).performClick();
        room.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.et_comment);
        edit.setText("大家好");
        dialog.findViewById(R.id.send_btn).performClick();
        room.until(() -> RoomsTestRoom.shownText(room.container.chatView, "大家好") != null);

        TextView row = RoomsTestRoom.shownText(room.container.chatView, "大家好");
        assertNotNull("no chat row shows the text", row);
        View item = row;
        while (item.getParent() != room.container.chatView && item.findViewById(R.id.user_fresh) == null) {
            item = (View) item.getParent();
        }
        View freshTag = item.findViewById(R.id.user_fresh);
        assertTrue("the row shows no new-user tag", freshTag != null && freshTag.getVisibility() == View.VISIBLE);
    }

    /** The owner recalls a text from its long-press menu: its row goes and the row after it stays. */
    @Test(timeout = 240000)
    public void aRecalledTextLeavesTheChatList() throws Exception {
        room.enter("13800000001");
        say("第一句");
        say("第二句");
        recall("第一句");
        assertNull("the recalled text still shows", RoomsTestRoom.shownText(room.container.chatView, "第一句"));
        assertNotNull("the next text went", RoomsTestRoom.shownText(room.container.chatView, "第二句"));
    }

    /** A text sent after a recall tells the chat list of its own row only; no other row is taken away. */
    @Test(timeout = 240000)
    public void aTextSentAfterARecallRemovesNoOtherRow() throws Exception {
        room.enter("13800000001");
        say("第一句");
        say("第二句");
        // the first text is recalled before the third is sent
        recall("第一句");
        List<Integer> removed = new ArrayList<>();
        RecyclerView list = room.container.chatView.findViewById(R.id.recyclerMsgView);
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });
        say("第三句");
        assertNotNull("the text sent after the recall does not show", RoomsTestRoom.shownText(room.container.chatView, "第三句"));
        assertNotNull("the text after the recalled one went", RoomsTestRoom.shownText(room.container.chatView, "第二句"));
        assertEquals("rows were taken away from the list", Collections.emptyList(), removed);
    }

    /** The user writes text in the room's input dialog and sends it; it shows in the chat list. */
    private void say(String text) throws Exception {
        ArrayList<View> input = new ArrayList<>();
        room.container.inputLayout.findViewsWithText(input, "聊点什么吧~", View.FIND_VIEWS_WITH_TEXT);
        // Taps half a second apart (ClickThrottle drops faster ones, by the wall clock).
        Thread.sleep(600);
        input.get(0).performClick();
        room.until(() -> RoomsTestRoom.shownDialog(CommentDialog.class) != null);
        Dialog dialog = RoomsTestRoom.shownDialog(CommentDialog.class);
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(text);
        Thread.sleep(600);
        dialog.findViewById(R.id.send_btn).performClick();
        room.until(() -> RoomsTestRoom.shownText(room.container.chatView, text) != null);
    }

    /** The user recalls a shown text from its long-press menu, and waits until it is gone. */
    private void recall(String text) throws Exception {
        RoomsTestRoom.shownText(room.container.chatView, text).performLongClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RoomsTestRoom.shownText(menu, "撤回").performClick();
        room.until(() -> RoomsTestRoom.shownText(room.container.chatView, text) == null);
    }

    /** The room's follow guide (live type 50) in a party room: its follow icon follows the room's owner. */
    @Test(timeout = 240000)
    public void theFollowGuidesIconFollowsTheOwner() throws Exception {
        room.enter("13800000003", "13800000002");
        room.fromOwner(new JSONObject().put("msgType", 8).put("msgLiveType", 50)
                .put("roomId", ChatRoomState.getInstance().getRoomId2()).put("msg_text", "关注主播不迷路"));
        room.until(() -> RoomsTestRoom.shownText(room.container.chatView, "关注主播不迷路") != null);
        TextView row = RoomsTestRoom.shownText(room.container.chatView, "关注主播不迷路");
        assertNotNull("the guide shows no row", row);

        // The user taps the follow icon at the end of the row.
        Spannable text = (Spannable) row.getText();
        int start = text.getSpanStart(text.getSpans(0, text.length(), ClickableImageSpan.class)[0]);
        Layout layout = row.getLayout();
        int line = layout.getLineForOffset(start);
        float x = row.getTotalPaddingLeft() + layout.getPrimaryHorizontal(start) + 2;
        float y = row.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        RoomsTestRoom.tap(row, x, y);
        String[] relation = new String[1];
        room.until(() -> {
            try {
                relation[0] = new JSONObject(RoomsTestRoom.peerPost("13800000003", "/ugcqt/user/v2/follow-info",
                        Collections.singletonMap("queryUserId", room.owner.accid))).optString("data");
            } catch (Exception e) {
                relation[0] = "";
            }
            return "1".equals(relation[0]) || "3".equals(relation[0]);
        }, 50);
        assertTrue("the user does not follow the owner", "1".equals(relation[0]) || "3".equals(relation[0]));
    }
}
