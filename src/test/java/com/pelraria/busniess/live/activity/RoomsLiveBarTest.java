package com.pelraria.busniess.live.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.dialog.CustomFaceDialog;
import com.pelraria.busniess.live.dialog.LiveShareDialog;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.live.view.LiveVideoPlayView;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        XmCommonInitializer.preInit2(app);
        XmCommonInitializer.init2();
        Fresco.initialize(app);
        LiveWatchTest.login(app, "13911110002");
        Store.User anchor = server.store().findUser("13800000004");
        final String liveId = server.store().roomOf(anchor).id;
        LiveRoomLauncher.launch(app, liveId, "", 0, "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        final LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();
        LiveWatchTest.waitFor(() -> liveId.equals(ChatRoomState.getInstance().getLiveId())
                && activity.findViewById(R.id.ivLoading).getVisibility() == View.GONE);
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
