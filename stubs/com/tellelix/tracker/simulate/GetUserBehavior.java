// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.simulate;

import android.util.Pair;

import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.db.DBManager;
import com.tellelix.tracker.utils.ThreadManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Replays the user's recent taps: the click events stored between two times are read from the
 * tracker's database and their touch points marked on the screen (SimulateFactory).
 */
public class GetUserBehavior {

    private static final GetUserBehavior INSTANCE = new GetUserBehavior();

    public static GetUserBehavior getINSTANCE() {
        return INSTANCE;
    }

    /** Times are epoch milliseconds as decimal text. */
    public void getUserBehavior(final String startTime, final String endTime) {
        ThreadManager.getInstance().mNetIOExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<int[]> points = new ArrayList<>();
                try {
                    long from = Long.parseLong(startTime);
                    long to = Long.parseLong(endTime);
                    Pair<String, List<String>> stored = DBManager.getInstance(TelleLix.getInstance().getContext()).generateAllDataString();
                    if (stored != null) {
                        for (String text : stored.second) {
                            JSONObject event = new JSONObject(text);
                            long at = event.optLong("ar");
                            String[] xy = event.optString("aq").split(",");
                            if ("1".equals(event.optString("ab")) && at >= from && at <= to && xy.length == 2) {
                                points.add(new int[]{Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim())});
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ThreadManager.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        SimulateFactory.removeAllViews();
                        for (int[] point : points) {
                            SimulateFactory.addTouchMark(point[0], point[1]);
                        }
                    }
                });
            }
        });
    }
}
