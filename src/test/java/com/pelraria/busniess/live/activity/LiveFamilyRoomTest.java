package com.pelraria.busniess.live.activity;

import android.view.View;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.chatroom.video.view.mode.FamilyVideoAllTouristSeatView;
import com.pelraria.busniess.live.view.FamilyVideoRoomPlayView;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A family video room (live type 7), opened as the app opens a live room, shows through
 * FamilyVideoRoomPlayView with the room's title in the title bar; the title bar's close leaves
 * the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFamilyRoomTest {

    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void aFamilyVideoRoomShowsAndItsCloseLeavesIt() throws Exception {
        StubServer.start();
        // The family's head opens the family's video room.
        final Store.Room room = LiveWatchTest.openedBy("13800000002", "7", "");
        ActivityController<?> main = CoreTestLogin.startMain("13800000001");
        ActivityController<LivePlayActivity> page = LiveWatchTest.openRoom(main.get(), room);
        final LivePlayActivity activity = page.get();
        assertTrue(activity.playView instanceof FamilyVideoRoomPlayView);
        assertEquals(room.title, ((TextView) activity.playView.findViewById(R.id.tvNickName)).getText().toString());
        // The tourist's view of the room: the family seats, the head on the first.
        final View seats = LiveWatchTest.find(activity.playView.findViewById(R.id.tourist_view), FamilyVideoAllTouristSeatView.class);
        final String head = StubServer.get().store().findUser("13800000002").nickName;
        LiveWatchTest.waitFor(() -> seats.isShown() && RoomsTestRoom.shownText(seats, head) != null);

        activity.playView.findViewById(R.id.view_close).performClick();
        LiveWatchTest.waitFor(activity::isFinishing);
        page.pause().stop().destroy();
        final String me = AccountManager.getInstance(RuntimeEnvironment.getApplication()).getAccid();
        LiveWatchTest.waitFor(() -> !room.audience.contains(me));
    }
}
