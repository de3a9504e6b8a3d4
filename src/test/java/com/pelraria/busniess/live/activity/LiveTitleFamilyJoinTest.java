package com.pelraria.busniess.live.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.family.dialog.FamilyJoinDialog;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/**
 * A family video room's title bar offers a viewer outside the family to join it: the reason typed
 * in the join dialog goes to the family with the title bar's source for a family video room
 * ("14", LiveTypeUtils.isSource14Type).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTitleFamilyJoinTest {

    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void theTitleBarJoinsTheRoomsFamilyWithItsSource() throws Exception {
        StubServer.start();
        final Store.Room room = LiveWatchTest.openedBy("13800000002", "7", "");
        LivePlayActivity activity = LiveWatchTest.openRoom(CoreTestLogin.startMain("13800000001").get(), room).get();
        final View join = activity.playView.findViewById(R.id.ivFocus);
        LiveWatchTest.waitFor(join::isShown);
        join.performClick();
        LiveWatchTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FamilyJoinDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_reason)).setText("想一起玩");
        // The dialog takes one tap per half second (after the title bar's).
        Thread.sleep(600);
        reason.findViewById(R.id.tv_got_it).performClick();

        final Store.Family family = StubServer.get().store().family(room.familyId);
        final String me = AccountManager.getInstance(RuntimeEnvironment.getApplication()).getAccid();
        LiveWatchTest.waitFor(() -> family.joinSources.containsKey(me));
        assertEquals("14", family.joinSources.get(me));
    }
}
