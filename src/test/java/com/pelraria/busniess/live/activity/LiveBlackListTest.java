/*
 * Checks lifting a bar from a live room's black list. The test marks a user as barred directly in
 * the stub server's store, opens the host's family video room, and walks through the more menu
 * into member management. There it opens the black list and taps cancel on the barred user. The
 * test then waits for the store to drop the ban and for the name to leave the list. The text
 * helpers find views in a dialog's decor view, and rowOf finds the list item that holds a label.
 */
package com.pelraria.busniess.live.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.live.dialog.LiveAnchorMoreDialog;
import com.pelraria.busniess.live.dialog.LiveManageDialog;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The black-list page of a live room: in the host's family video room (live type 8), the bottom
 * bar's more menu opens the member management (ManagerActionListener.showLiveManage); its black
 * list shows the user the room bars, and lifting the bar there lets the user in again.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBlackListTest {

    @After
    public void logout() {
        // Logs out after the test so the next one signs in again.
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void theHostLiftsABarOnTheBlackListPage() throws Exception {
        StubServer.start();
        // Room type "8" makes it the host's family video room, the room whose bottom bar leads to
        // member management.
        final Store.Room room = LiveWatchTest.openedBy("13800000002", "8", "");
        final Store.User barred = StubServer.get().store().findUser("13800000004");
        // The ban is set in the store before the room opens, so the black list already holds this
        // user when it first loads.
        room.banned.add(barred.accid);
        LivePlayActivity activity = LiveWatchTest.openRoom(CoreTestLogin.startMain("13800000002").get(), room).get();

        activity.playView.liveInputLayout.getFunctionView().performClick();
        LiveWatchTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LiveAnchorMoreDialog);
        // The label itself may not take clicks, so the click goes to the RecyclerView item that
        // contains it.
        rowOf(text(ShadowDialog.getLatestDialog(), "成员管理")).performClick();
        LiveWatchTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LiveManageDialog);
        final Dialog manage = ShadowDialog.getLatestDialog();
        text(manage, "黑名单").performClick();
        // The black list loads from the server, so this waits until the barred nickname is shown.
        LiveWatchTest.waitFor(() -> shownText(manage, barred.nickName) != null);

        shownText(manage, RuntimeEnvironment.getApplication().getString(R.string.live_str_cancel_black)).performClick();
        // The store losing the accid shows the lift reached the server; the row must also be gone
        // from the dialog.
        LiveWatchTest.waitFor(() -> !room.banned.contains(barred.accid));
        assertFalse(room.banned.contains(barred.accid));
        assertTrue(shownText(manage, barred.nickName) == null);
    }

    private static View text(Dialog dialog, String text) {
        return LiveWatchTest.find(dialog.getWindow().getDecorView(), text);
    }

    private static View shownText(Dialog dialog, String text) {
        View view = text(dialog, text);
        // A view that exists but is hidden counts as absent, so a row hidden in place passes the
        // "gone" check too.
        return view != null && view.isShown() ? view : null;
    }

    /** The list row that holds this view. */
    private static View rowOf(View view) {
        // Climbs until the parent is the RecyclerView, which returns the item view of that list
        // row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
