package com.pelraria.busniess.live.activity;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;
import com.pelraria.comment.ui.CommentDialog;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A live room's user card: tapping the anchor's avatar in the title bar loads the anchor's card
 * and opens the gift panel aimed at the anchor with the card on top; the card's "@" mentions the
 * anchor in the room's input.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomCardTest {

    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void theAnchorsAvatarOpensTheCardOverTheGiftPanel() throws Exception {
        LivePlayActivity activity = LiveWatchTest.openSeededRoom("13800000003");
        activity.playView.findViewById(R.id.ivAvatar).performClick();
        // The card's top view is built 300 ms after the card arrives.
        LiveWatchTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return LiveWatchTest.find(activity.playView, ChatRoomGiftTopUserInfoView.class) != null;
        });
        GiftDisplayPanelWidget panel = (GiftDisplayPanelWidget) LiveWatchTest.find(activity.playView, GiftDisplayPanelWidget.class);
        assertNotNull(panel);
        assertTrue(panel.isShowing());

        // The card's "@" opens the room's input with the anchor mentioned.
        LiveWatchTest.find(activity.playView, ChatRoomGiftTopUserInfoView.class).findViewById(R.id.ll_at).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof CommentDialog && input.isShowing());
        String anchorNick = StubServer.get().store().findUser("13800000004").nickName;
        assertTrue(((TextView) input.findViewById(R.id.et_comment)).getText().toString().contains("@" + anchorNick));
    }
}
