package com.pelraria.busniess.live.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.live.dialog.LiveOnlineUserDialog;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rank lists: a live room's title bar ranks its viewers, and tapping the online count opens the
 * viewer lists (nobles, online users, contribution).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRankTest {

    @Test(timeout = 120000)
    public void theTitleBarRanksTheViewersAndOpensTheirLists() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        XmCommonInitializer.preInit2(app);
        XmCommonInitializer.init2();
        Fresco.initialize(app);
        LiveWatchTest.login(app, "13911110004");

        Store.User anchor = server.store().findUser("13800000004");
        final Store.Room room = server.store().roomOf(anchor);
        LiveRoomLauncher.launch(app, room.id, "", 0, "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<LivePlayActivity> page = Robolectric.buildActivity(LivePlayActivity.class, intent).setup();
        final LivePlayActivity activity = page.get();
        final RecyclerView ranking = activity.findViewById(R.id.lrv_rank_view).findViewById(R.id.recyclerView);
        // The rank is read on entry, racing the join, and again whenever the page comes back.
        final String me = AccountManager.getInstance(app).getAccid();
        LiveWatchTest.waitFor(() -> room.audience.contains(me));
        page.pause().resume();
        LiveWatchTest.waitFor(() -> ranking.getAdapter().getItemCount() == room.audience.size());
        assertTrue(room.audience.size() > 0);

        activity.findViewById(R.id.tvOnlineNum).performClick();
        Dialog lists = ShadowDialog.getLatestDialog();
        assertTrue(lists instanceof LiveOnlineUserDialog && lists.isShowing());
        // Nobles, online users (shown first) and contribution.
        androidx.viewpager.widget.ViewPager pages = lists.findViewById(R.id.fbvp_view_pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }
}
