/*
 * Checks that a tap on the main screen's Me tab is stored by the tracker under that tab's widget
 * id. The test starts the main screen and reads the tab's widget id from PathUtil. It taps the
 * tab, then polls recorded() until a stored entry carries that id. tearDown logs out after each
 * test, so each test starts without a logged-in account.
 */
package com.tellelix.tracker;

import android.util.Pair;
import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.tellelix.tracker.db.DBManager;
import com.tellelix.tracker.utils.PathUtil;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tracker the app starts with its main modules: a tap on the main screen's tab, reported
 * through TrackMethodHook by the tab's listener, lands in the tracker's database with its widget id.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerClickTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    /**
     * Parses every string the database returns as JSON and matches only entries whose "ab" is "1"
     * and whose "am" is the widget id. A null pair means nothing is stored yet, so the result is
     * false.
     */
    private static boolean recorded(String widgetId) throws Exception {
        Pair<String, List<String>> stored = DBManager.getInstance(RuntimeEnvironment.getApplication()).generateAllDataString();
        if (stored != null) {
            for (String text : stored.second) {
                JSONObject json = new JSONObject(text);
                if ("1".equals(json.optString("ab")) && widgetId.equals(json.optString("am"))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test(timeout = 120000)
    public void aTabTapIsRecordedWithItsWidgetId() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000001").get();
        View mine = main.findViewById(R.id.rl_mine_tab);
        String widgetId = PathUtil.getViewNode(mine).getWidgetID();
        // The two tabs must have different ids; otherwise a stored tap on the message tab would
        // also satisfy recorded() for the Me tab.
        assertNotEquals(widgetId, PathUtil.getViewNode(main.findViewById(R.id.rl_msg_tab)).getWidgetID());

        CoreTestLogin.tap(mine);
        // waitFor calls recorded() repeatedly for up to 10000 ms, so the test passes even if the
        // record is written some time after the tap.
        assertTrue("click not recorded", CoreTestLogin.waitFor(() -> recorded(widgetId), 10000));
    }
}
