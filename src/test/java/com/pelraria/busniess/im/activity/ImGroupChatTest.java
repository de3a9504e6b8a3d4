package com.pelraria.busniess.im.activity;

import android.widget.EditText;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/**
 * The public group chat (the chat hall): a user opens it (ChatLauncher), joins the IM group and
 * the chat-group service, and a text they send goes to the group and shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ImGroupChatTest {

    private ActivityController<GroupChatActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ImTestLogin.signOut();
    }

    @Test(timeout = 120000)
    public void aTextGoesToTheHallGroup() throws Exception {
        ImTestLogin.signIn("13800000002");
        GroupChatRoomInfo hall = ImTestLogin.chatHall();
        controller = ImTestLogin.openGroupChat(hall);
        GroupChatActivity activity = controller.get();
        ImTestLogin.waitUntil(() -> activity.chatLayout.getMessageLayout().getAdapter() != null);

        EditText input = activity.chatLayout.getInputLayout().getInputText();
        input.setText("hello hall");
        CoreTestLogin.tap(activity.findViewById(R.id.send_btn));

        final TIMConversation group = TIMManager.getInstance().getConversation(TIMConversationType.Group, hall.getGroupId());
        ImTestLogin.waitUntil(() -> group.getLastMsg() != null
                && ImSingleChatTest.textOf(group.getLastMsg()).contains("hello hall"));
        assertTrue(group.getLastMsg().isSelf());
        ImTestLogin.shownRow(activity.chatLayout.getMessageLayout(), "hello hall");
    }
}
