package com.pelraria.busniess.noble.activity;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.noble.bean.NobleOpenInfoBean;
import com.pelraria.domain.EventDispatcher;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** My visitors: who looked at my profile, names hidden until a noble level of 4 opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NobleVisitorRecordTest {

    @Test(timeout = 120000)
    public void visitorsAreListedAndNobleLevelFourShowsTheirNames() throws Exception {
        String me = EconomyTestSupport.loginNewUser("13911114444");
        stubserver.Store store = StubServer.get().store();
        EconomyTestSupport.postAs(store.findUser("13800000002").token(), "/usersystem/app/searchUserByIdForApp.index", "other_accid", me);

        NobleVisitorRecordActivity activity = Robolectric.buildActivity(NobleVisitorRecordActivity.class).setup().get();
        EconomyTestSupport.idle(2000);
        assertEquals(1, activity.visitors.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_noble_unlock).getVisibility());
        assertEquals(store.findUser("13800000002").accid, activity.visitors.get(0).getAccid());
        assertEquals("TA偷偷查看了你", shownName(activity));

        // The long connection's NOBLE_OPEN push: the level is stored, then event 111 reaches the screen.
        NobleOpenInfoBean opened = new NobleOpenInfoBean();
        opened.setLevel("4");
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).setPeerLevel(opened.getLevel());
        EventDispatcher.getInstance().sendEventWithData(111, opened);
        EconomyTestSupport.idle(1500);
        assertEquals(store.findUser("13800000002").nickName, shownName(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_noble_unlock).getVisibility());
        assertEquals(1, activity.visitors.size());
    }

    private static String shownName(NobleVisitorRecordActivity activity) {
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        TextView name = activity.recyclerView.findViewById(R.id.tv_nick_name);
        return name == null ? null : name.getText().toString();
    }
}
