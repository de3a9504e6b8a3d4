package com.pelraria.busniess.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.live.view.LiveVideoPlayView;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Watching: from the app's main screen, a live room opened the way the app opens one
 * (LiveRoomLauncher's intent) joins the room on the server, plays the room's stream and shows its
 * anchor; a gift is sent from the bottom bar's gift button.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchTest {

    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void openingALiveRoomPlaysItAndShowsTheAnchor() throws Exception {
        Store.User anchor = StubServer.start().store().findUser("13800000004");
        LivePlayActivity activity = openSeededRoom("13800000003");
        String me = AccountManager.getInstance(RuntimeEnvironment.getApplication()).getAccid();
        assertTrue(StubServer.get().store().roomOf(anchor).audience.contains(me));
        LiveVideoPlayView page = (LiveVideoPlayView) activity.playView;
        assertTrue(page.isStarted());
        TextView nick = page.findViewById(R.id.tvNickName);
        assertEquals(anchor.nickName, nick.getText().toString());
        assertEquals(anchor.inviteCode, ((TextView) page.findViewById(R.id.tvAnchorInviteCode)).getText().toString());

        // A gift sent from the bottom bar's gift button is paid to the anchor.
        View gift = (View) find(page, "礼物").getParent();
        assertTrue("no gift button", gift.isShown());
        gift.performClick();
        GiftDisplayPanelWidget panel = (GiftDisplayPanelWidget) find(page, GiftDisplayPanelWidget.class);
        waitFor(() -> panel.isShowing() && panel.getGiftTabWidgetPage().getCurGiftEntity() != null);
        long beans = anchor.beans;
        panel.getGiftTabWidgetPage().findViewById(R.id.btnGiving).performClick();
        waitFor(() -> anchor.beans > beans);
    }

    /**
     * A new user starts the app (consent, SMS login, main screen) and opens the seeded live room
     * (of 13800000004) from the main screen the way the app opens one (LiveRoomLauncher), until
     * the user has joined it and its stream plays.
     */
    static LivePlayActivity openSeededRoom(String phone) throws Exception {
        MainActivity main = CoreTestLogin.startMain(phone).get();
        Store.User anchor = StubServer.get().store().findUser("13800000004");
        return openRoom(main, StubServer.get().store().roomOf(anchor)).get();
    }

    /** Opens a live room from a screen of the app through LiveRoomLauncher's intent, until joined and shown. */
    public static ActivityController<LivePlayActivity> openRoom(Activity from, final Store.Room room) throws Exception {
        LiveRoomLauncher.launch(from, room.id, "", 0, "");
        Intent intent = CoreTestLogin.nextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LivePlayActivity> page = Robolectric.buildActivity(LivePlayActivity.class, intent).setup();
        final LivePlayActivity activity = page.get();
        // Joined: the server counts the user in the room's audience; shown: the page's loading
        // cover is gone (the player reported the stream began, or the room's state came).
        final String me = AccountManager.getInstance(RuntimeEnvironment.getApplication()).getAccid();
        assertTrue("not in the room", CoreTestLogin.waitFor(() -> room.audience.contains(me)
                && room.id.equals(ChatRoomState.getInstance().getLiveId())
                && activity.findViewById(R.id.ivLoading).getVisibility() == View.GONE));
        return page;
    }

    /**
     * Another user's app opens a room of this type (the server's startLive, signed in as that
     * user), as a user of the app would find it.
     */
    public static Store.Room openedBy(String phone, String liveType, String tag) throws Exception {
        Store.User user = StubServer.get().store().findUser(phone);
        asUser(user, "/live-middle/live/startLive", "liveType", liveType, "tag", tag, "title", user.nickName + "的房间");
        return StubServer.get().store().roomOf(user);
    }

    /** Another user's app enters the room (the server's joinLiveRoom, signed in as that user). */
    public static void joinedBy(String phone, Store.Room room) throws Exception {
        asUser(StubServer.get().store().findUser(phone), "/live-middle/live/joinLiveRoom", "liveId", room.id);
    }

    private static void asUser(Store.User user, String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("lt", user.token());
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().post(form.build())
                .url("https://127.0.0.1:" + StubServer.get().port() + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string(), response.isSuccessful());
        }
    }

    /** The first view under root that is of the class, or a TextView with the text. */
    public static View find(View root, Object what) {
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

    /** Runs the main looper until the condition holds (45 s at most) and fails if it never does. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        assertTrue("timed out", CoreTestLogin.waitFor(condition));
    }
}
