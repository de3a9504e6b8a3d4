package com.pelraria.busniess.live.activity;

import com.pelraria.CoreTestLogin;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.agora.rtc.RtcEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A broadcast whose stream the network dropped publishes again (PublishCallback's
 * NetworkRetryTask through LivePushController.retryPublish), and the anchor stays live.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRepublishTest {

    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void aDroppedStreamIsPublishedAgain() throws Exception {
        final LivePushActivity activity = LiveBroadcastTest.openPublishPage("13800000003");
        // A single-anchor live publishes its stream to an address; the page takes one tap per
        // half second.
        activity.findViewById(R.id.tv_simple_live).performClick();
        Thread.sleep(600);
        activity.findViewById(R.id.tv_live_start).performClick();
        LiveWatchTest.waitFor(() -> activity.publishView.getLiveState() == 1 && !RtcEngine.publishing().isEmpty());
        final List<String> stream = RtcEngine.publishing();

        RtcEngine.networkDropped();
        assertTrue(RtcEngine.publishing().isEmpty());
        LiveWatchTest.waitFor(() -> RtcEngine.publishing().equals(stream));
        assertEquals(1, activity.publishView.getLiveState());
    }
}
