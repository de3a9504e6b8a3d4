package com.pelraria.busniess.chatroom.audio.view;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Room chat: a text typed into the room's input goes to the room's IM group and shows in the
 * room's chat list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsChatTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() throws InterruptedException {
        room.leave();
    }

    @Test(timeout = 120000)
    public void aTypedTextIsSentToTheRoomAndShown() throws Exception {
        room.enter("13911113333");
        ArrayList<View> input = new ArrayList<>();
        room.container.inputLayout.findViewsWithText(input, "聊点什么吧~", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, input.size());
        room.tolerate(input.get(0)::performClick);
        room.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText edit = dialog.findViewById(R.id.et_comment);
        edit.setText("大家好");
        room.tolerate(dialog.findViewById(R.id.send_btn)::performClick);
        room.until(() -> hasText(room.container, "大家好"));
        assertTrue(hasText(room.container, "大家好"));
    }

    private static boolean hasText(AudioViewContainer container, String text) {
        for (Object item : container.chatView.getMessageData()) {
            MessageInfo message = (MessageInfo) item;
            if (message.getContentJson() != null && text.equals(message.getContentJson().optString("msg_text"))) {
                return true;
            }
        }
        return false;
    }
}
