package com.pelraria.busniess.live.activity;

import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;

import com.pelraria.busniess.chatroom.dialog.CustomFaceDialog;
import com.pelraria.busniess.live.dialog.LiveShareDialog;
import com.pelraria.busniess.live.view.LiveVideoPlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * The live room's bottom bar (LiveInputLayout through BaseVideoLiveView's LiveInputCallback): the
 * share button opens the share sheet and the face button the face panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsLiveBarTest {

    @Test(timeout = 120000)
    public void theBarOpensTheShareSheetAndTheFacePanel() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        final LivePlayActivity activity = LiveWatchTest.openSeededRoom(server, app, "13911110002");
        ViewGroup bar = (ViewGroup) ((LiveVideoPlayView) activity.playView).liveInputLayout.getChildAt(2);

        bar.getChildAt(6).performClick();
        LiveWatchTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LiveShareDialog);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.dismiss();

        bar.getChildAt(7).performClick();
        LiveWatchTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomFaceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
