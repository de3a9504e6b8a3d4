/*
 * Opens the seeded video room as a new user, then taps two buttons of its bottom bar by position:
 * the seventh child must open the share sheet, whose targets are checked before it is dismissed,
 * and the eighth the face panel with its face grid. Because children are picked by index,
 * reordering the bar's layout changes which buttons the test taps.
 */
package com.pelraria.busniess.live.activity;

import android.app.Dialog;
import android.view.ViewGroup;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.chatroom.dialog.CustomFaceDialog;
import com.pelraria.busniess.live.dialog.LiveShareDialog;
import com.pelraria.busniess.live.view.LiveVideoPlayView;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The live room's bottom bar (LiveInputLayout through BaseVideoLiveView's LiveInputCallback): the
 * share button opens the share sheet and the face button the face panel.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomsLiveBarTest {

    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void theBarOpensTheShareSheetAndTheFacePanel() throws Exception {
        final LivePlayActivity activity = LiveWatchTest.openSeededRoom("13800000003");
        // The bar is the third child of liveInputLayout; the indexes 6 and 7 below count within
        // it.
        ViewGroup bar = (ViewGroup) ((LiveVideoPlayView) activity.playView).liveInputLayout.getChildAt(2);

        assertTrue(bar.getChildAt(6).isShown());
        CoreTestLogin.tap(bar.getChildAt(6));
        // waitFor runs the main looper until the latest dialog is the share sheet, failing after
        // 45 s.
        LiveWatchTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LiveShareDialog);
        Dialog share = ShadowDialog.getLatestDialog();
        // Its targets; a video live room (type 2) offers no in-app share.
        assertTrue(share.findViewById(R.id.ll_share_wechat).isShown() && share.findViewById(R.id.ll_share_copy_link).isShown());
        assertFalse(share.findViewById(R.id.ll_share_app).isShown());
        share.dismiss();

        assertTrue(bar.getChildAt(7).isShown());
        CoreTestLogin.tap(bar.getChildAt(7));
        // The face panel replaces the dismissed share sheet as the latest dialog once shown.
        LiveWatchTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomFaceDialog);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.gv_chat_face).isShown());
    }
}
