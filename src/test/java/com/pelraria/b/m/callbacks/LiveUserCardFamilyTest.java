package com.pelraria.b.m.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.chatroom.dialog.RoomCardDialog;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.activity.LiveWatchTest;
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

/**
 * A live room's user card: tapping a viewer in the title bar's ranking opens the viewer's card
 * (UserCardCallback, LiveJsonParser.parseUserCard, RoomCardDialog), whose family block shows the
 * viewer's family.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveUserCardFamilyTest {

    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void theCardShowsTheUsersFamily() throws Exception {
        StubServer.start();
        Store.Room live = StubServer.get().store().roomOf(StubServer.get().store().findUser("13800000004"));
        // A member of the seeded family watches the live room first.
        LiveWatchTest.joinedBy("13800000003", live);
        ActivityController<LivePlayActivity> page = LiveWatchTest.openRoom(CoreTestLogin.startMain("13800000001").get(), live);
        final RecyclerView ranking = page.get().findViewById(R.id.lrv_rank_view).findViewById(R.id.recyclerView);
        // The ranking is read again whenever the page comes back.
        page.pause().resume();
        LiveWatchTest.waitFor(() -> ranking.getAdapter().getItemCount() == 2 && ranking.getChildCount() > 0);

        // The viewer who came first ranks first.
        ranking.getChildAt(0).findViewById(R.id.ivAvatar).performClick();
        LiveWatchTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RoomCardDialog
                && LiveWatchTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "晴天家族") != null);
        Dialog card = ShadowDialog.getLatestDialog();
        View family = LiveWatchTest.find(card.getWindow().getDecorView(), "晴天家族");
        assertEquals(View.VISIBLE, ((View) family.getParent()).getVisibility());
        assertEquals("2人 | 成员", ((TextView) card.findViewById(R.id.tv_family_basic_info)).getText().toString());
    }
}
