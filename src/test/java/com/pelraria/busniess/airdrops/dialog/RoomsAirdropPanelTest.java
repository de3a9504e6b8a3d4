/*
 * Opens the chat hall the way ChatLauncher opens it, builds GroupChatActivity from the intent that
 * was started, and checks that the airdrop panel fills with bags. The steps run in order: the test
 * first waits for the IM login to report status 1, then fetches the hall info, then opens the
 * chat.
 */
package com.pelraria.busniess.airdrops.dialog;

import android.content.Intent;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.launcher.ChatLauncher;
import com.tencent.imsdk.TIMManager;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The airdrop panel of a group chat: in the chat hall (opened as the app's launcher opens it),
 * the input bar's airdrop button opens SendAirdropsDialog on its airdrop tab, which loads the
 * bags from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomsAirdropPanelTest {

    /**
     * Kept in a field so that tearDown can finish the activity; it stays null if the test fails
     * before the activity is built.
     */
    private ActivityController<GroupChatActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the activity through pause, stop and destroy before the user is signed out.
            controller.pause().stop().destroy();
        }
        CoreTestLogin.logout();
    }

    @Test(timeout = 240000)
    public void theAirdropButtonOpensThePanelWithTheBags() throws Exception {
        CoreTestLogin.startMain("13800000002");
        assertTrue("IM not signed in", CoreTestLogin.waitFor(() -> TIMManager.getInstance().getLoginStatus() == 1));
        GroupChatRoomInfo[] hall = new GroupChatRoomInfo[1];
        // The callback fills the array slot, which the next line polls until the hall info
        // arrives.
        GroupApi.fetchChatHallInfo(info -> hall[0] = info);
        assertTrue("no chat hall", CoreTestLogin.waitFor(() -> hall[0] != null));
        ChatLauncher.openGroupChat(RuntimeEnvironment.getApplication(), hall[0].getGroupId(), hall[0].getGroupName(), hall[0].getId());
        // Takes the intent that openGroupChat started; the assertion after it fails if nothing was
        // started.
        Intent chat = CoreTestLogin.nextStartedActivity();
        assertNotNull("the launcher opened nothing", chat);
        controller = Robolectric.buildActivity(GroupChatActivity.class, chat).setup();

        controller.get().findViewById(R.id.iv_airdrop).performClick();
        assertTrue(CoreTestLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SendAirdropsDialog));
        SendAirdropsDialog panel = (SendAirdropsDialog) ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        // The bags load from the server after the panel shows, so hasAirdrops is polled rather
        // than checked once.
        assertTrue("the panel shows no bags", CoreTestLogin.waitFor(() -> panel.airdropsPager.hasAirdrops()));
    }
}
