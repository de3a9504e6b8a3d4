package com.pelraria.busniess.live.pager;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.b.m.callbacks.MediaAndLiveCache;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.activity.LiveWatchTest;
import com.pelraria.busniess.live.dialog.LiveNavDialog;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The main screen's live tab: its guide (LiveNavDialog) offers another user's room; its chat-room
 * category builds a page per tag of the open chat rooms (MainTabLiveNewPager's LiveTagsCallback, a
 * LiveTabChatRoomPager each), its video category a LiveVideoRoomPager; a page lists the open rooms
 * of its tag. Each opens its room. (One test: only a JVM's first start polls the categories.)
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListTabTest {

    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void theGuideAndEachCategoryOpenTheirRooms() throws Exception {
        StubServer.start();
        // Another user opens a chat room under the tag "唱歌" (the hottest: 阿杰 listens).
        final Store.Room room = LiveWatchTest.openedBy("13800000001", "3", "唱歌");
        final MainActivity main = CoreTestLogin.startMain("13800000003").get();
        main.findViewById(R.id.rl_main_live).performClick();
        final View root = main.getWindow().getDecorView();
        LiveWatchTest.waitFor(() -> RoomsTestRoom.shownDialog(LiveNavDialog.class) != null);
        Dialog guide = RoomsTestRoom.shownDialog(LiveNavDialog.class);
        assertEquals(room.title, ((TextView) guide.findViewById(R.id.tv_live_nav_name)).getText().toString());
        View enter = guide.findViewById(R.id.iv_into_home);
        assertTrue("no enter button", enter.isShown());
        CoreTestLogin.tap(enter);
        assertOpens(CoreTestLogin.nextStartedActivity(), ChatRoomAudioActivity.class, room.id);

        assertOpens(tapFirstRoom(root, "聊天室", LiveTabChatRoomPager.class, null), ChatRoomAudioActivity.class, room.id);
        Intent opened = tapFirstRoom(root, "视频", LiveVideoRoomPager.class, "大海的直播间");
        assertOpens(opened, LivePlayActivity.class, null);
        assertEquals("大海的直播间", MediaAndLiveCache.getInstance().getLiveList().get(opened.getIntExtra("live_data_position", -1)).getTitle());
    }

    private static void assertOpens(Intent opened, Class<?> screen, String liveId) {
        assertNotNull("opened nothing", opened);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(liveId, opened.getStringExtra("live_id"));
    }

    /** Taps the category, then its page's first room row once shown (with this title, when given); returns what the tap started. */
    private static Intent tapFirstRoom(View root, String category, Class<?> pager, String title) throws Exception {
        LiveWatchTest.waitFor(() -> LiveWatchTest.find(root, category) != null);
        LiveWatchTest.find(root, category).performClick();
        LiveWatchTest.waitFor(() -> row(root, pager) != null);
        assertTrue("not listed: " + title, title == null || LiveWatchTest.find(row(root, pager), title) != null);
        row(root, pager).performClick();
        return CoreTestLogin.nextStartedActivity();
    }

    /** The first room row shown on the category's page (a pager of this class), or null. */
    private static View row(View root, Class<?> pager) {
        View page = LiveWatchTest.find(root, pager);
        if (page == null || !page.isShown()) {
            return null;
        }
        View row = ((XRecyclerView) LiveWatchTest.find(page, XRecyclerView.class)).getLayoutManager().findViewByPosition(0);
        return row != null && row.isShown() ? row : null;
    }
}
