// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.processor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.TrackMethodHook;
import com.tellelix.tracker.models.ActionEvent;
import com.tellelix.tracker.status.ViewTreeChangeMonitor;
import com.tellelix.tracker.utils.ThreadUtils;
import com.tellelix.tracker.utils.WindowHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts impressions: half a second after the resumed screen's windows stop changing (layout,
 * scroll, focus, a dialog showing), each window's EventCalculator turns its newly shown widgets
 * into show events on the event bus.
 */
public class AutoShowEventProcessor implements Application.ActivityLifecycleCallbacks, ViewTreeChangeMonitor {

    private static final long SETTLE_DELAY = 500;

    private final Map<Integer, EventCalculator> calculators = new HashMap<>();
    private long resumeTime;

    private final Runnable calculateTask = new Runnable() {
        @Override
        public void run() {
            calculate();
        }
    };

    private void schedule() {
        ThreadUtils.cancelTaskOnUiThread(calculateTask);
        ThreadUtils.postOnUiThreadDelayed(calculateTask, SETTLE_DELAY);
    }

    private void calculate() {
        Activity activity = ProcessorCenter.coreAppState() == null ? null : ProcessorCenter.coreAppState().getResumedActivity();
        if (activity == null || !TelleLix.getInstance().isAppReport() || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        WindowHelper.init();
        List<View> roots = WindowHelper.getRootViews();
        if (!roots.contains(decor)) {
            roots.add(0, decor);
        }
        for (View root : roots) {
            if (root != decor && TrackMethodHook.getActivityFromContext(root.getContext()) != activity) {
                continue;
            }
            EventCalculator calculator = calculators.get(root.hashCode());
            if (calculator == null) {
                calculator = new EventCalculator(activity.getClass().getSimpleName(), resumeTime, root,
                        root == decor ? "/MainWindow" : "/DialogWindow");
                calculators.put(root.hashCode(), calculator);
            }
            List<ActionEvent> events = calculator.obtainImpress();
            if (events != null) {
                for (ActionEvent event : events) {
                    TelleLix.getInstance().getPrefaceEventBus().post(event);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogShow(DialogEvent event) {
        schedule();
    }

    @Override
    public void onGlobalLayout() {
        schedule();
    }

    @Override
    public void onGlobalFocusChanged() {
        schedule();
    }

    @Override
    public void onScrollChanged() {
        schedule();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumeTime = System.currentTimeMillis();
        calculators.clear();
        schedule();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ThreadUtils.cancelTaskOnUiThread(calculateTask);
        calculators.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
