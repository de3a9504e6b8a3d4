package com.pelraria.busniess.airdrops.dialog;


import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * The airdrop panel of a group chat: the input bar's airdrop button opens SendAirdropsDialog on
 * its airdrop tab, which loads the bags from the server.
 */
@RunWith(RobolectricTestRunner.class)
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
        GroupChatRoomInfo hall = ImTestLogin.chatHall();
        controller = ImTestLogin.openGroupChat(hall);

        com.pelraria.CoreTestLogin.tap(controller.get().findViewById(R.id.iv_airdrop));
        ImTestLogin.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SendAirdropsDialog);
        SendAirdropsDialog panel = (SendAirdropsDialog) ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        ImTestLogin.waitUntil(() -> panel.airdropsPager.hasAirdrops());
        assertTrue(panel.airdropsPager.hasAirdrops());
    }
}
