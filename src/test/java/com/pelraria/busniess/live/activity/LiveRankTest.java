package com.pelraria.busniess.live.activity;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.live.dialog.LiveOnlineUserDialog;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rank lists: a live room's title bar ranks its viewers, and tapping the online count opens the
 * viewer lists (nobles, online users, contribution).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRankTest {

    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void theTitleBarRanksTheViewersAndOpensTheirLists() throws Exception {
        ActivityController<?> main = CoreTestLogin.startMain("13800000003");
        final Store.Room room = StubServer.get().store().roomOf(StubServer.get().store().findUser("13800000004"));
        ActivityController<LivePlayActivity> page = LiveWatchTest.openRoom(main.get(), room);
        final LivePlayActivity activity = page.get();
        final RecyclerView ranking = activity.findViewById(R.id.lrv_rank_view).findViewById(R.id.recyclerView);
        // The rank is read on entry, racing the join, and again whenever the page comes back.
        page.pause().resume();
        LiveWatchTest.waitFor(() -> ranking.getChildCount() == room.audience.size());
        assertTrue(room.audience.size() > 0);

        activity.findViewById(R.id.tvOnlineNum).performClick();
        Dialog lists = ShadowDialog.getLatestDialog();
        assertTrue(lists instanceof LiveOnlineUserDialog && lists.isShowing());
        // Nobles, online users (shown first) and contribution.
        for (String tab : new String[]{"贵族", "在线观众", "贡献榜"}) {
            assertTrue(tab, LiveWatchTest.find(lists.getWindow().getDecorView(), tab).isShown());
        }
        androidx.viewpager.widget.ViewPager pages = lists.findViewById(R.id.fbvp_view_pager);
        assertEquals(1, pages.getCurrentItem());
    }
}
