package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
}
