package com.pelraria.busniess.mine.view.blacklist.activity;

import android.view.View;

import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Blacklist: a blocked user is listed from the server, and the remove button unblocks them there. */
@RunWith(RobolectricTestRunner.class)
public class MeBlackListTest {

    @Test(timeout = 90000)
    public void listsTheBlockedUserAndRemovesThem() throws Exception {
        MeTestSupport.login("13900000113");
        Store.User other = StubServer.get().store().findUser("13800000004");
        // The profile page's "pull black" action.
        FriendsApi.checkRelation(other.accid, (com.pelraria.friends.listener.ActionListener) null);
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        assertTrue("not listed", MeTestSupport.waitFor(() -> {
            if (activity.blackList.isEmpty()) {
                activity.loadData(true);
                return false;
            }
            return true;
        }));
        assertEquals(other.accid, activity.blackList.get(0).getAccid());
        View list = activity.findViewById(R.id.rv_black_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.tv_remove).performClick();
        assertTrue(activity.blackList.isEmpty());

        BlackListActivity again = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // The empty view shows once the server's (empty) page has come back.
        assertTrue("still blocked on the server", MeTestSupport.waitFor(
                () -> again.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE && again.blackList.isEmpty()));
    }
}
