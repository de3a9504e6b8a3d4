package com.pelraria.busniess.live.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.live.pk.view.AnchorLivePkView;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.live.pk.dialog.PkInvitingDialog;
import com.pelraria.videochat.call.CallsTestPeer;
import com.xyz.qingtian.R;

import io.agora.rtc.RtcEngine;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Anchor PK: another anchor invites the broadcasting anchor over the long connection; the invite
 * dialog shows and accepting it starts the PK on both sides.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePkTest {

    @After
    public void logout() {
        LongConnection.getInstance().release();
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void acceptingAnInviteStartsThePk() throws Exception {
        final LivePushActivity activity = LiveBroadcastTest.openPublishPage("13800000003");
        final Store.User me = StubServer.get().store().findUser(AccountManager.getInstance(RuntimeEnvironment.getApplication()).getAccid());
        // The main screen connects the app's long connection (the PK signals come over it); with no
        // address yet its retry, 5 s later, fetches it.
        idleMainLooper(6, TimeUnit.SECONDS);
        LiveWatchTest.waitFor(() -> LongConnection.getInstance().isConnected());

        // A single-anchor live (the PK type); the page takes one tap per half second.
        activity.findViewById(R.id.tv_simple_live).performClick();
        Thread.sleep(600);
        idleMainLooper();
        activity.findViewById(R.id.tv_live_start).performClick();
        LiveWatchTest.waitFor(() -> StubServer.get().store().roomOf(me) != null && activity.publishView.getLiveState() == 1);
        final Store.Room mine = StubServer.get().store().roomOf(me);
        assertEquals("1", mine.type);

        Store.User other = StubServer.get().store().findUser("13800000004");
        CallsTestPeer peer = new CallsTestPeer("13800000004");
        try {
            LiveWatchTest.waitFor(() -> peer.last("USER_AUTHENTICATE") != null);
            peer.send("invitePkRequest", new JSONObject().put("invitedAccid", me.accid)
                    .put("liveId", StubServer.get().store().roomOf(other).id));
            LiveWatchTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PkInvitingDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog invite = ShadowDialog.getLatestDialog();
            invite.findViewById(R.id.tv_sure).performClick();
            // Both sides got the start; this anchor's page took its own and the opponent's entry and
            // shows the PK with its score bar.
            final View root = activity.getWindow().getDecorView();
            LiveWatchTest.waitFor(() -> peer.last("startPkMessage") != null && LiveWatchTest.find(root, AnchorLivePkView.class).isShown()
                    && LiveWatchTest.find(LiveWatchTest.find(root, AnchorLivePkView.class), "我方 0") != null);
            JSONObject started = peer.last("startPkMessage");
            assertEquals(mine.id, started.getJSONArray("pkUserInfos").getJSONObject(1).getString("liveId"));

            // The anchor's audio toggle mutes the opponent, whose uid in the channel is its invite code.
            CoreTestLogin.tap(LiveWatchTest.find(root, AnchorLivePkView.class).findViewById(R.id.im_control_audio));
            LiveWatchTest.waitFor(() -> RtcEngine.remoteAudioMuted(Integer.parseInt(other.inviteCode)));
        } finally {
            peer.close();
        }
    }
}
