package com.pelraria.busniess.live.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelraria.account.im.AccountManager;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.live.pk.dialog.PkInvitingDialog;
import com.pelraria.mine.service.impl.AuthManager;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;
import com.pelraria.videochat.call.CallsTestPeer;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * Anchor PK: another anchor invites the broadcasting anchor over the long connection; the invite
 * dialog shows and accepting it starts the PK on both sides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivePkTest {

    @Test(timeout = 120000)
    public void acceptingAnInviteStartsThePk() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        XmCommonInitializer.preInit2(app);
        XmCommonInitializer.init2();
        Fresco.initialize(app);
        LiveWatchTest.login(app, "13911110003");
        final Store.User me = server.store().findUser(AccountManager.getInstance(app).getAccid());
        // A single-anchor live (the PK type) needs a verified account, as the pre-live page says.
        me.realPersonStatus = "1";
        AuthManager.getInstance().loadUserInfo(null);
        LiveWatchTest.waitFor(() -> AuthManager.getInstance().isRealNameAuthed());

        // The app's long connection, as it runs from the start (the PK signals come over it).
        LongConnection.getInstance().start();
        LiveWatchTest.waitFor(() -> LongConnection.getInstance().isConnected());

        Intent intent = new Intent(app, LivePushActivity.class).putExtra("INTENT_FROM", 0);
        final LivePushActivity activity = Robolectric.buildActivity(LivePushActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_simple_live).performClick();
        // The page takes one tap per half second.
        LiveWatchTest.waitFor(() -> false, 600);
        activity.findViewById(R.id.tv_live_start).performClick();
        LiveWatchTest.waitFor(() -> server.store().roomOf(me) != null && activity.publishView.getLiveState() == 1);
        final Store.Room mine = server.store().roomOf(me);
        assertEquals("1", mine.type);

        Store.User other = server.store().findUser("13800000004");
        CallsTestPeer peer = new CallsTestPeer("13800000004");
        try {
            LiveWatchTest.waitFor(() -> peer.last("USER_AUTHENTICATE") != null);
            peer.send("invitePkRequest", new JSONObject().put("invitedAccid", me.accid)
                    .put("liveId", server.store().roomOf(other).id));
            LiveWatchTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PkInvitingDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog invite = ShadowDialog.getLatestDialog();
            invite.findViewById(R.id.tv_sure).performClick();
            // Both sides got the start; this anchor's page took its own and the opponent's entry and
            // started the PK (state 5).
            LiveWatchTest.waitFor(() -> peer.last("startPkMessage") != null && PkManager.getInstance().getState() == 5);
            assertEquals(1, PkManager.getInstance().getPkMode());
            JSONObject started = peer.last("startPkMessage");
            assertEquals(mine.id, started.getJSONArray("pkUserInfos").getJSONObject(1).getString("liveId"));
        } finally {
            peer.close();
        }
    }
}
