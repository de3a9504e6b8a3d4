package com.pelraria.busniess.live.pager;

import android.content.Intent;
import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.activity.LiveWatchTest;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The main screen's live tab: its chat-room category builds a page per tag of the open chat rooms
 * (MainTabLiveNewPager's LiveTagsCallback, a LiveTabChatRoomPager each); the tag's page lists the
 * open rooms of that tag, and tapping one opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListTabTest {

    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void theChatRoomCategoryListsTheRoomsOfItsTag() throws Exception {
        StubServer.start();
        // Another user opens a chat room under the tag "唱歌".
        final Store.Room room = LiveWatchTest.openedBy("13800000001", "3", "唱歌");
        final MainActivity main = CoreTestLogin.startMain("13800000003").get();
        main.findViewById(R.id.rl_main_live).performClick();
        final View root = main.getWindow().getDecorView();
        LiveWatchTest.waitFor(() -> LiveWatchTest.find(root, "聊天室") != null);
        LiveWatchTest.find(root, "聊天室").performClick();
        LiveWatchTest.waitFor(() -> row(root) != null);
        row(root).performClick();
        Intent opened = CoreTestLogin.nextStartedActivity();
        assertNotNull("the row opened nothing", opened);
        assertEquals(ChatRoomAudioActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(room.id, opened.getStringExtra("live_id"));
    }

    /** The first room row shown on the tag's page, or null. */
    private static View row(View root) {
        LiveTabChatRoomPager page = (LiveTabChatRoomPager) LiveWatchTest.find(root, LiveTabChatRoomPager.class);
        if (page == null || !page.isShown()) {
            return null;
        }
        View row = page.recyclerView.getLayoutManager().findViewByPosition(0);
        return row != null && row.isShown() ? row : null;
    }
}
