package com.pelraria.busniess.live.activity;

import android.app.Application;
import android.os.Looper;

import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A live room's user card: tapping the anchor's avatar in the title bar loads the anchor's card
 * and opens the gift panel aimed at the anchor with the card on top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomCardTest {

    @Test(timeout = 120000)
    public void theAnchorsAvatarOpensTheCardOverTheGiftPanel() throws Exception {
        StubServer server = StubServer.start();
        LivePlayActivity activity = LiveWatchTest.openSeededRoom(server, RuntimeEnvironment.getApplication(), "13911110005");
        activity.playView.findViewById(R.id.ivAvatar).performClick();
        // The card's top view is built 300 ms after the card arrives.
        LiveWatchTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return LiveWatchTest.find(activity.playView, ChatRoomGiftTopUserInfoView.class) != null;
        });
        GiftDisplayPanelWidget panel = (GiftDisplayPanelWidget) LiveWatchTest.find(activity.playView, GiftDisplayPanelWidget.class);
        assertNotNull(panel);
        assertTrue(panel.isShowing());
    }
}
