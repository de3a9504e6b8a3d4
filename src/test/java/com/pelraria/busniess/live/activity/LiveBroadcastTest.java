package com.pelraria.busniess.live.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.b.m.i.sharedialog.ShareAppDialog;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.live.dialog.LiveShareDialog;
import com.pelraria.busniess.live.shareapp.page.ShareAppFansPager;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.module.beauty.processor.BeautyPreprocessor;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.videochat.render.RenderManager;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Broadcasting: a verified user's publish button on the main screen's live tab opens the pre-live
 * page; its start button opens the user's room on the server and publishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastTest {

    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void startingABroadcastOpensTheRoomAndPublishes() throws Exception {
        final LivePushActivity activity = openPublishPage("13800000003");
        final Store.User me = StubServer.get().store().findUser(AccountManager.getInstance(RuntimeEnvironment.getApplication()).getAccid());
        // The label list names the seeded video room's tag as the live tab does.
        activity.findViewById(R.id.tv_select_label).performClick();
        LiveWatchTest.waitFor(() -> LiveWatchTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频") != null);
        Thread.sleep(600);
        activity.findViewById(R.id.tv_live_start).performClick();
        LiveWatchTest.waitFor(() -> StubServer.get().store().roomOf(me) != null && activity.publishView.getLiveState() == 1);
        Store.Room room = StubServer.get().store().roomOf(me);
        assertTrue(room.open);
        assertEquals(room.id, activity.publishView.getCurrentLiveInfo().getId());
    }

    /**
     * The broadcasting anchor's share button in the input bar opens the share sheet; its in-app
     * share lists the anchor's fans under the fans tab (13800000001 follows her, she follows 13800000004).
     */
    @Test(timeout = 120000)
    public void theAnchorsShareButtonOpensTheShareSheet() throws Exception {
        final LivePushActivity activity = openPublishPage("13800000003");
        final Store.User me = StubServer.get().store().findUser(AccountManager.getInstance(RuntimeEnvironment.getApplication()).getAccid());
        RoomsTestRoom.peerPost("13800000001", "/ugcqt/relationship/v1/follow", Collections.singletonMap("targetUserId", me.accid));
        activity.findViewById(R.id.tv_select_label).performClick();
        LiveWatchTest.waitFor(() -> LiveWatchTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频") != null);
        Thread.sleep(600);
        activity.findViewById(R.id.tv_live_start).performClick();
        LiveWatchTest.waitFor(() -> activity.publishView.getLiveState() == 1);
        ViewGroup bar = (ViewGroup) activity.publishView.liveInputLayout.getChildAt(2);
        assertTrue(bar.getChildAt(6).isShown());
        CoreTestLogin.tap(bar.getChildAt(6));
        LiveWatchTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LiveShareDialog);
        assertTrue("no share sheet", ShadowDialog.getLatestDialog() instanceof LiveShareDialog && ShadowDialog.getLatestDialog().isShowing());

        Thread.sleep(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_app).performClick();
        LiveWatchTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareAppDialog);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Thread.sleep(600);
        LiveWatchTest.find(sheet, "粉丝").performClick();
        View fans = LiveWatchTest.find(sheet, ShareAppFansPager.class);
        LiveWatchTest.waitFor(() -> LiveWatchTest.find(fans, StubServer.get().store().findUser("13800000001").nickName) != null);
        assertNull(LiveWatchTest.find(fans, StubServer.get().store().findUser("13800000004").nickName));
    }

    /**
     * The filter the anchor picked before ("ziran2") reaches the camera's beauty engine when the
     * pre-live page's beauty button opens the panel.
     */
    @Test(timeout = 120000)
    public void theBeautyPanelSendsTheStoredFilterToTheEngine() throws Exception {
        SharedPrefsHelper.putString3("face_type_filter", "ziran2");
        final LivePushActivity activity = openPublishPage("13800000003");
        activity.findViewById(R.id.tv_live_beauty).performClick();
        Object params = ((BeautyPreprocessor) RenderManager.getInstance().getCameraManager().getPreprocessor()).getEngine().getBeautyParams();
        Field settings = beauty.sdk.params.BeautyParams.class.getDeclaredField("settings");
        settings.setAccessible(true);
        assertEquals("ziran2", ((Map<?, ?>) settings.get(params)).get("filterName"));
    }

    /**
     * A user whose real name the server holds as verified starts the app, opens the main screen's
     * live tab and taps its publish button (camera and microphone granted): the pre-live page.
     */
    static LivePushActivity openPublishPage(String phone) throws Exception {
        StubServer.start();
        // Broadcasting asks for a verified real name first, as the pre-live flow says.
        StubServer.get().store().findUser(phone).realPersonStatus = "1";
        final MainActivity main = CoreTestLogin.startMain(phone).get();
        main.findViewById(R.id.rl_main_live).performClick();
        final View publish = main.findViewById(R.id.iv_publish);
        assertNotNull("no live tab", publish);
        LiveWatchTest.waitFor(() -> publish.getVisibility() == View.VISIBLE);
        // The user granted the camera and microphone to the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        publish.performClick();
        final Intent[] push = new Intent[1];
        LiveWatchTest.waitFor(() -> (push[0] = startedPush()) != null);
        return Robolectric.buildActivity(LivePushActivity.class, push[0]).setup().get();
    }

    /** The broadcast screen the app started, or null (the other screens it started are passed over). */
    private static Intent startedPush() {
        for (Intent next = CoreTestLogin.nextStartedActivity(); next != null; next = CoreTestLogin.nextStartedActivity()) {
            if (next.getComponent() != null && LivePushActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
