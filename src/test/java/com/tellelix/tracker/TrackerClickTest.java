package com.tellelix.tracker;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tellelix.tracker.db.DBManager;
import com.tellelix.tracker.utils.PathUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A listener's click, reported through TrackMethodHook, lands in the tracker's database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerClickTest {

    @Test
    public void clickIsRecordedWithItsWidgetId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HashMap<String, String> common = new HashMap<>();
        common.put("apptypeid", "12");
        common.put("appver", "1.0");
        TelleLix.getInstance().init(app, new PConfig.Build(common).setAppKey("key").build());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        Button save = new Button(activity);
        save.setText("Save");
        Button other = new Button(activity);
        root.addView(save);
        root.addView(other);
        activity.setContentView(root);

        TrackMethodHook.onClick(save);

        String widgetId = PathUtil.getViewNode(save).getWidgetID();
        assertNotEquals(widgetId, PathUtil.getViewNode(other).getWidgetID());
        JSONObject event = null;
        for (int i = 0; i < 200 && event == null; i++) {
            Thread.sleep(20);
            Pair<String, List<String>> stored = DBManager.getInstance(app).generateAllDataString();
            if (stored != null) {
                for (String text : stored.second) {
                    JSONObject json = new JSONObject(text);
                    if ("1".equals(json.optString("ab"))) {
                        event = json;
                    }
                }
            }
        }
        assertEquals(widgetId, event.getString("am"));
        assertEquals("Save", event.getString("ah"));
        assertTrue(event.getString("ak").length() > 0);
    }
}
