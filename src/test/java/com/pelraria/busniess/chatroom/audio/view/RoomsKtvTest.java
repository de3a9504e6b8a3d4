package com.pelraria.busniess.chatroom.audio.view;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.chatroom.audio.adapter.MusicNormalListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * KTV: in a singing room the seats take the KTV layout, and the song button opens the song sheet
 * with the server's recommended songs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsKtvTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() throws InterruptedException {
        room.leave();
    }

    @Test(timeout = 120000)
    public void theSongSheetOfASingingRoomListsTheServersSongs() throws Exception {
        StubServer.start().store().roomOf(StubServer.start().store().findUser("13800000001")).subType = "3";
        room.enter("13911116666");
        room.until(() -> room.container.seatLayout instanceof AudioSeatsLayoutKTV);
        assertTrue(room.container.seatLayout instanceof AudioSeatsLayoutKTV);

        ArrayList<View> button = new ArrayList<>();
        room.container.inputLayout.findViewsWithText(button, "点歌", View.FIND_VIEWS_WITH_TEXT);
        View songs = (View) button.get(0).getParent();
        assertTrue(songs.isShown());
        room.tolerate(songs::performClick);
        room.until(() -> songCount(ShadowDialog.getLatestDialog()) > 0);
        assertTrue(songCount(ShadowDialog.getLatestDialog()) > 0);
    }

    /** The songs the sheet's first song list shows. */
    private static int songCount(Dialog dialog) {
        return dialog == null ? 0 : songCount(dialog.getWindow().getDecorView());
    }

    private static int songCount(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof MusicNormalListAdapter) {
            int count = ((RecyclerView) view).getAdapter().getItemCount();
            if (count > 0) {
                return count;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int count = songCount(((ViewGroup) view).getChildAt(i));
                if (count > 0) {
                    return count;
                }
            }
        }
        return 0;
    }
}
