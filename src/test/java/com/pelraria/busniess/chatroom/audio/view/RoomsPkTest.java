/*
 * A CallsTestPeer logs in as 13800000004. Once the stub server has authenticated it, the peer
 * sends invitePkRequest naming the owner's accid and its own room's id. The room, entered as the
 * owner, shows PkInvitingDialog. The test taps its confirm button and waits for startPkMessage to
 * reach the peer.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;

import com.pelraria.live.pk.dialog.PkInvitingDialog;
import com.pelraria.videochat.call.CallsTestPeer;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;

/**
 * Voice-room PK: another room's host invites this chat room; the owner accepts in the invite
 * dialog and the server starts the PK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsPkTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void theOwnerAcceptsAPkInvite() throws Exception {
        Store store = StubServer.start().store();
        room.enter("13800000001");
        Store.User other = store.findUser("13800000004");
        CallsTestPeer peer = new CallsTestPeer("13800000004");
        try {
            // The request is sent only after authentication, so the server knows the peer's
            // account when it routes the invite.
            room.until(() -> peer.last("USER_AUTHENTICATE") != null);
            peer.send("invitePkRequest", new JSONObject().put("invitedAccid", room.owner.accid)
                    .put("liveId", store.roomOf(other).id));
            room.until(() -> ShadowDialog.getLatestDialog() instanceof PkInvitingDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog invite = ShadowDialog.getLatestDialog();
            invite.findViewById(R.id.tv_sure).performClick();
            room.until(() -> peer.last("startPkMessage") != null);
            assertNotNull(peer.last("startPkMessage"));
        } finally {
            peer.close();
        }
    }
}
