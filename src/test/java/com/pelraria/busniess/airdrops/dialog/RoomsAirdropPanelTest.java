package com.pelraria.busniess.airdrops.dialog;

import android.app.Application;
import android.content.Intent;

import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.launcher.ChatLauncher;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The airdrop panel of a group chat: the input bar's airdrop button opens SendAirdropsDialog on
 * its airdrop tab, which loads the bags from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsAirdropPanelTest {

    private ActivityController<GroupChatActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ImTestLogin.signOut();
    }

    @Test(timeout = 90000)
    public void theAirdropButtonOpensThePanelWithTheBags() throws Exception {
        ImTestLogin.signIn("13800000002");
        final GroupChatRoomInfo[] hall = new GroupChatRoomInfo[1];
        GroupApi.fetchChatHallInfo(info -> hall[0] = info);
        ImTestLogin.waitUntil(() -> hall[0] != null);
        Application app = RuntimeEnvironment.getApplication();
        ChatLauncher.openGroupChat(app, hall[0].getGroupId(), hall[0].getGroupName(), hall[0].getId());
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(GroupChatActivity.class, intent).setup();

        controller.get().findViewById(R.id.iv_airdrop).performClick();
        ImTestLogin.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SendAirdropsDialog);
        SendAirdropsDialog panel = (SendAirdropsDialog) ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        ImTestLogin.waitUntil(() -> panel.airdropsPager.hasAirdrops());
        assertTrue(panel.airdropsPager.hasAirdrops());
    }
}
