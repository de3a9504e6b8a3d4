/*
 * Exercises the KTV room mode. Each test goes through enterKtvRoom, which starts the stub server,
 * marks the owner's room sub type "3" before entering, and waits for the KTV seat layout. Three
 * tests open the song sheet through the input bar's 点歌 button and wait for songShown, which looks
 * for 小幸运 in the latest dialog. They then check the sheet, one row's request button and the search
 * results. The last test pushes a KTV state message from the owner and checks that the queued user
 * gets a player while the room stays open.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.xyz.qingtian.R;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * KTV: in a singing room the seats take the KTV layout, and its song button opens the song sheet
 * showing the server's songs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsKtvTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void aSingingRoomShowsTheKtvSeatsAndTheServersSongs() throws Exception {
        enterKtvRoom();
        assertTrue("no KTV seats", room.container.seatLayout instanceof AudioSeatsLayoutKTV);

        ArrayList<View> button = new ArrayList<>();
        room.container.inputLayout.findViewsWithText(button, "点歌", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText returns the label itself; the click goes to its parent, the button
        // that holds the label.
        View songs = (View) button.get(0).getParent();
        assertTrue(songs.isShown());
        songs.performClick();
        // getLatestDialog is read again on each poll, because the sheet opens only some time after
        // the click.
        room.until(() -> songShown(ShadowDialog.getLatestDialog()));
        assertTrue("the song sheet shows no song of the server", songShown(ShadowDialog.getLatestDialog()));
    }

    @Test(timeout = 240000)
    public void aRequestedSongChangesItsOwnRow() throws Exception {
        enterKtvRoom();
        ArrayList<View> button = new ArrayList<>();
        room.container.inputLayout.findViewsWithText(button, "点歌", View.FIND_VIEWS_WITH_TEXT);
        ((View) button.get(0).getParent()).performClick();
        room.until(() -> songShown(ShadowDialog.getLatestDialog()));
        View row = RoomsTestRoom.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "小幸运");
        // Climbs from the title text to the nearest ancestor holding a request button, so the
        // button clicked belongs to this song's row and not another's.
        while (row.findViewById(R.id.tv_edit_music) == null) {
            row = (View) row.getParent();
        }
        TextView request = row.findViewById(R.id.tv_edit_music);
        request.performClick();
        // Any label other than 点歌 counts as the requested state, so the test does not depend on
        // the exact new wording.
        room.until(() -> !"点歌".contentEquals(request.getText()));
        assertNotEquals("the requested song's row still offers 点歌", "点歌", request.getText().toString());
    }

    /** A search typed into the song sheet's box shows its results in place of the sheet's tabs. */
    @Test(timeout = 240000)
    public void aSongSearchTakesThePlaceOfTheTabs() throws Exception {
        enterKtvRoom();
        ArrayList<View> button = new ArrayList<>();
        room.container.inputLayout.findViewsWithText(button, "点歌", View.FIND_VIEWS_WITH_TEXT);
        ((View) button.get(0).getParent()).performClick();
        room.until(() -> songShown(ShadowDialog.getLatestDialog()));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText search = sheet.findViewById(R.id.et_search_comment);
        // The box is tapped first so it takes focus, as a user's touch would, before the text goes
        // in.
        RoomsTestRoom.tap(search, 10, 10);
        search.setText("小幸运");
        // Sending IME_ACTION_SEARCH stands in for the keyboard's search key, which is what starts
        // the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        room.until(() -> RoomsTestRoom.shownText(sheet.findViewById(R.id.searchRecycler), "小幸运") != null);
        assertNotNull("the search shows no result", RoomsTestRoom.shownText(sheet.findViewById(R.id.searchRecycler), "小幸运"));
        // Fails if either the tab indicator or the pager is still shown; both must give way to the
        // results list.
        assertFalse("the tabs still show over the results", sheet.findViewById(R.id.magic_child_indicator).isShown()
                || sheet.findViewById(R.id.view_child_pager).isShown());
    }

    /** The room's KTV state comes again (live type 59) while everyone in the queue waits: the queue is taken up. */
    @Test(timeout = 240000)
    public void aKtvRestoreWithNobodySingingKeepsTheRoom() throws Exception {
        // The store is returned so the test can look up 13800000002, the user placed in the queue.
        Store store = enterKtvRoom();
        String waiting = store.findUser("13800000002").accid;

        // A type-8 message with live type 59 for the current room, listing one queue entry: the
        // waiting user, song "1", status "0".
        room.fromOwner(new JSONObject().put("msgType", 8).put("msgLiveType", 59)
                .put("roomId", ChatRoomState.getInstance().getRoomId2())
                .put("userPlayStatusList", new JSONArray().put(new JSONObject().put("accid", waiting)
                        .put("songId", "1").put("status", "0"))));
        // The restore takes up the queue 3 s later.
        room.until(() -> KtvMusicPlayer.getInstance().getUserPlayer(waiting) != null, 50);
        // The condition is never true, so this call only gives the room more time after the player
        // appears; the checks below then see whether both the player and the activity lasted.
        room.until(() -> false, 10);
        assertNotNull("the queue was not restored", KtvMusicPlayer.getInstance().getUserPlayer(waiting));
        assertFalse(room.controller.get().isFinishing());
    }

    /** The owner's room made a singing room, entered by 13800000003 until its seats take the KTV layout. */
    private Store enterKtvRoom() throws Exception {
        Store store = StubServer.start().store();
        // The sub type is set before entering so the room already loads as a singing room.
        store.roomOf(store.findUser("13800000001")).subType = "3";
        room.enter("13800000003");
        room.until(() -> room.container.seatLayout instanceof AudioSeatsLayoutKTV);
        return store;
    }

    private static boolean songShown(Dialog dialog) {
        // Null or closed dialogs count as not shown, so the polls above can run before any sheet
        // exists.
        return dialog != null && dialog.isShowing()
                && RoomsTestRoom.shownText(dialog.getWindow().getDecorView(), "小幸运") != null;
    }
}
