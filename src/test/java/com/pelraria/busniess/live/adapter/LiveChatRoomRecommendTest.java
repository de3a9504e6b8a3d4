package com.pelraria.busniess.live.adapter;

import android.content.Intent;
import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.activity.LiveWatchTest;
import com.pelraria.busniess.live.view.LiveChatRoomRecommendView;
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
 * The live tab's recommended lives show the open chat rooms in one row (LiveChatRoomRecommendView
 * with LiveChatRoomRecommendAdapter); tapping a chat room there opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatRoomRecommendTest {

    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void theRecommendedChatRoomsOpenTheRoomTapped() throws Exception {
        final MainActivity main = CoreTestLogin.startMain("13800000003").get();
        final Store.Room voice = StubServer.get().store().roomOf(StubServer.get().store().findUser("13800000001"));
        main.findViewById(R.id.rl_main_live).performClick();
        final View root = main.getWindow().getDecorView();
        LiveWatchTest.waitFor(() -> shown(LiveWatchTest.find(root, LiveChatRoomRecommendView.class))
                && shown(LiveWatchTest.find(LiveWatchTest.find(root, LiveChatRoomRecommendView.class), voice.title)));
        View name = LiveWatchTest.find(LiveWatchTest.find(root, LiveChatRoomRecommendView.class), voice.title);
        rowOf(name).performClick();
        Intent opened = null;
        for (Intent next = CoreTestLogin.nextStartedActivity(); opened == null && next != null; next = CoreTestLogin.nextStartedActivity()) {
            opened = next.getComponent() != null && ChatRoomAudioActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        }
        assertNotNull("the chat room opened nothing", opened);
        assertEquals(voice.id, opened.getStringExtra("live_id"));
    }

    private static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /** The strip's item that holds this view. */
    private static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
