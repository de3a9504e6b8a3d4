package com.pelraria.busniess.live.pager;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelraria.busniess.live.activity.LiveWatchTest;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.view.LiveListBannerView;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * The live list tab: a tag's page (as MainTabLiveNewPager's LiveTagsCallback builds the first one)
 * lists the open live rooms of its type and shows the banner row among them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveListTabTest {

    @Test(timeout = 120000)
    public void aTagPageListsTheOpenRoomsAndTheBanner() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        XmCommonInitializer.preInit2(app);
        XmCommonInitializer.init2();
        Fresco.initialize(app);
        String roomId = server.store().roomOf(server.store().findUser("13800000004")).id;

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveTabChatRoomPager pager = new LiveTabChatRoomPager(activity, "2", "0");
        pager.setIsShowBanner(true);
        activity.setContentView(pager, new ViewGroup.LayoutParams(1080, 1920));
        pager.setLoadedTrue(true);
        LiveWatchTest.waitFor(() -> find(pager) != null);
        boolean listed = false;
        for (LiveInfo info : pager.liveList) {
            listed |= roomId.equals(info.getId());
        }
        assertTrue(listed);
    }

    static LiveListBannerView find(View v) {
        if (v instanceof LiveListBannerView) return (LiveListBannerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            LiveListBannerView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
