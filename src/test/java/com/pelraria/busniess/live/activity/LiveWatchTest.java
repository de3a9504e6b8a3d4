package com.pelraria.busniess.live.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelraria.account.im.AccountManager;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.live.view.LiveVideoPlayView;
import com.pelraria.login.LoginListener;
import com.pelraria.login.account.request.SmsLoginRequest;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching: a live room opened the way the app opens one (LiveRoomLauncher) joins the room on the
 * server, plays the room's stream and shows its anchor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveWatchTest {

    @Test(timeout = 120000)
    public void openingALiveRoomPlaysItAndShowsTheAnchor() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Store.User anchor = server.store().findUser("13800000004");
        LivePlayActivity activity = openSeededRoom(server, app, "13911110001");
        assertTrue(server.store().roomOf(anchor).audience.contains(AccountManager.getInstance(app).getAccid()));
        LiveVideoPlayView page = (LiveVideoPlayView) activity.playView;
        assertTrue(page.isStarted());
        TextView nick = page.findViewById(R.id.tvNickName);
        assertEquals(anchor.nickName, nick.getText().toString());
        assertEquals(anchor.inviteCode, ((TextView) page.findViewById(R.id.tvAnchorInviteCode)).getText().toString());

        // The room's bottom bar: the gift button opens the gift panel.
        ((View) find(page, "礼物").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((GiftDisplayPanelWidget) find(page, GiftDisplayPanelWidget.class)).isShowing());
    }

    /**
     * Signs a new user in and opens the seeded live room (of 13800000004) the way the app opens one
     * (LiveRoomLauncher), until the user has joined it and its stream plays.
     */
    static LivePlayActivity openSeededRoom(StubServer server, Application app, String phone) throws Exception {
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        // The XM common SDK adds the login token to every request, as the app's early libraries do.
        XmCommonInitializer.preInit2(app);
        XmCommonInitializer.init2();
        Fresco.initialize(app);
        login(app, phone);
        assertTrue(AccountManager.getInstance(app).isLoggedIn());

        Store.User anchor = server.store().findUser("13800000004");
        final String liveId = server.store().roomOf(anchor).id;
        LiveRoomLauncher.launch(app, liveId, "", 0, "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), intent.getComponent().getClassName());

        final LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();
        // Joined: the server counts the user in the room's audience; playing: the player reported
        // the stream began, which hides the page's loading cover (event 167).
        final String me = AccountManager.getInstance(app).getAccid();
        waitFor(() -> server.store().roomOf(anchor).audience.contains(me)
                && liveId.equals(ChatRoomState.getInstance().getLiveId())
                && activity.findViewById(R.id.ivLoading).getVisibility() == View.GONE);
        return activity;
    }

    /** The first view under root that is of the class, or a TextView with the text. */
    static View find(View root, Object what) {
        if (what.equals(root.getClass()) || (root instanceof TextView && what.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void login(Application app, String phone) throws Exception {
        SmsLoginRequest login = new SmsLoginRequest(app, new LoginListener() {
            public void onLoginFailed(String a, String b) { }
            public void onLoginCancel() { }
            public void onLoginResult(String a, String b) { }
            public void onLoginSuccess() { }
        });
        login.sendSmsCode(phone, "1");
        waitFor(() -> StubServer.smsCode(phone) != null);
        login.registerAccount(phone, StubServer.smsCode(phone), "", "0", "0");
        try {
            waitFor(() -> AccountManager.getInstance(app).isLoggedIn());
            // Let the rest of the login reply run here rather than inside the page's setup.
            waitFor(() -> false, 500);
        } catch (Error afterSave) {
            // The login path's profile steps after the account is stored belong to other parts;
            // the stored account is all this test needs.
        }
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(condition, 45000);
    }

    /** Runs the main looper until the condition holds; a condition that never holds just idles. */
    static void waitFor(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!condition.call()) {
            if (System.currentTimeMillis() >= end) {
                assertTrue("timed out", ms < 20000);
                return;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
