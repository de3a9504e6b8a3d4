/*
 * Drives the invite-to-seat path end to end. The test enters the room as 13800000003, then has the
 * owner's number 13800000001 post an invite naming that user to the stub server. It waits for the
 * invitation dialog the push brings, accepts it, and checks both the server's seat array and the
 * seat layout. The helper invitation only scans what Robolectric has recorded as shown, so the
 * test polls it until the dialog appears.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Application;
import android.app.Dialog;

import com.pelraria.videochat.call2.VideoChatHelper;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Invite to a seat: the owner invites a listener up; the listener's room shows the invitation,
 * they accept, the server seats them and a seat shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsInviteSeatTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void anInvitedListenerAcceptsAndSitsOnASeat() throws Exception {
        room.enter("13800000003");
        // Granted before the invite so the accept path runs with the permissions VideoChatHelper
        // lists already held in the shadow application.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(VideoChatHelper.cameraPermissions);
        Store.User me = room.store.findUser("13800000003");
        // The invite body carries the room's live id and the target's accid; the owner's account
        // posts it as a separate peer, not through the app.
        Map<String, String> invite = new HashMap<>();
        invite.put("liveId", room.liveId);
        invite.put("targetAccid", me.accid);
        RoomsTestRoom.peerPost("13800000001", "/live-middle/live/mike/inviteMike", invite);

        // A one-slot array lets the lambda store the dialog it finds, since a lambda may only
        // capture effectively final locals.
        Dialog[] shown = new Dialog[1];
        room.until(() -> (shown[0] = invitation(room.owner.nickName)) != null);
        assertNotNull("no invitation from the owner", shown[0]);
        shown[0].findViewById(R.id.tv_accept).performClick();
        // Both conditions are awaited together because the server's seat array can change before
        // the seat layout has redrawn with the user's nickname.
        room.until(() -> java.util.Arrays.asList(room.store.roomOf(room.owner).seats).contains(me.accid)
                && RoomsTestRoom.shownText((android.view.View) room.container.seatLayout, me.nickName) != null);
        assertTrue("the server did not seat the user", java.util.Arrays.asList(room.store.roomOf(room.owner).seats).contains(me.accid));
        assertNotNull("no seat shows the user", RoomsTestRoom.shownText((android.view.View) room.container.seatLayout, me.nickName));
    }

    /** The shown seat invitation that names the inviter. */
    private static Dialog invitation(String inviter) {
        // getShownDialogs also keeps dialogs already dismissed, so isShowing filters them; the
        // first live one whose text holds inviter plus the invite wording wins, otherwise null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && RoomsTestRoom.shownText(dialog.getWindow().getDecorView(), inviter + "邀请你上麦") != null) {
                return dialog;
            }
        }
        return null;
    }
}
