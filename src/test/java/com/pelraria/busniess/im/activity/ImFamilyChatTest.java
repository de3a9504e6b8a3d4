package com.pelraria.busniess.im.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.im.layout.message.CustomMessageListAdapter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.launcher.ChatLauncher;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The family group chat: a member opens the family's chat (ChatLauncher), the chat-group service
 * lets them in, and a text they send goes to the family's IM group and shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImFamilyChatTest {

    private ActivityController<GroupFamilyChatActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ImTestLogin.signOut();
    }

    @Test(timeout = 90000)
    public void aMembersTextGoesToTheFamilyGroup() throws Exception {
        Store.User member = ImTestLogin.signIn("13800000003");
        Store.Family family = StubServer.get().store().family(member.familyId);
        Application app = RuntimeEnvironment.getApplication();
        ChatLauncher.openFamilyGroupChat(app, family.id, family.name);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(GroupFamilyChatActivity.class, intent).setup();
        GroupFamilyChatActivity activity = controller.get();
        // the chat opens its input once the service has let the member in
        ImTestLogin.waitUntil(() -> activity.chatLayout.getMessageLayout().getAdapter() != null);

        EditText input = activity.chatLayout.getInputLayout().getInputText();
        input.setText("hello family");
        activity.findViewById(R.id.send_btn).performClick();

        final TIMConversation group = TIMManager.getInstance().getConversation(TIMConversationType.Group, family.id);
        ImTestLogin.waitUntil(() -> group.getLastMsg() != null
                && ImSingleChatTest.textOf(group.getLastMsg()).contains("hello family"));
        TIMMessage sent = group.getLastMsg();
        assertTrue(sent.isSelf());
        CustomMessageListAdapter adapter = activity.chatLayout.getMessageLayout().getAdapter();
        ImTestLogin.waitUntil(() -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                MessageInfo item = adapter.getItem(i);
                if (item != null && item.getTimMessage() == sent) {
                    return true;
                }
            }
            return false;
        });
    }
}
