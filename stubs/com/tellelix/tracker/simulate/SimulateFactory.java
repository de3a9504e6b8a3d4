// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.simulate;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tellelix.tracker.processor.ProcessorCenter;
import com.tellelix.tracker.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The touch marks of a behaviour replay, drawn over the resumed screen.
 */
public class SimulateFactory {

    private static final List<WeakReference<View>> marks = new ArrayList<>();

    static void addTouchMark(int x, int y) {
        Activity activity = ProcessorCenter.coreAppState() == null ? null : ProcessorCenter.coreAppState().getResumedActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int size = Utils.dp2Px(activity, 24);
        View mark = new View(activity);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0x80FF0000);
        mark.setBackground(dot);
        mark.setX(x - size / 2f);
        mark.setY(y - size / 2f);
        decor.addView(mark, new FrameLayout.LayoutParams(size, size));
        marks.add(new WeakReference<>(mark));
    }

    public static void removeAllViews() {
        for (WeakReference<View> ref : marks) {
            View mark = ref.get();
            if (mark != null && mark.getParent() instanceof ViewGroup) {
                ((ViewGroup) mark.getParent()).removeView(mark);
            }
        }
        marks.clear();
    }
}
