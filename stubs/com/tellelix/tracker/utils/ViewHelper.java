// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils;

import android.view.View;
import android.view.ViewGroup;

import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.TrackMethodHook;
import com.tellelix.tracker.models.FloatWidgetItem;
import com.tellelix.tracker.models.ViewNode;
import com.tellelix.tracker.processor.ViewTraveler;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ViewHelper {

    /** The clickable widgets seen in the last traversals, by widget id. */
    public static final Map<String, FloatWidgetItem> impressionItemViews = new ConcurrentHashMap<>();

    /** A shown view of an activity that the app did not mask out of tracking. */
    public static boolean needTrack(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        android.app.Activity activity = TrackMethodHook.getActivityFromContext(view.getContext());
        return activity == null || !TelleLix.getInstance().isMarkingOutClass(activity.getClass().getName());
    }

    /**
     * Visits the window's views depth first; a view the traveler does not want is skipped with
     * its children.
     */
    public static void traverseWindow(View root, String windowPrefix, ViewTraveler traveler) {
        if (root == null) {
            return;
        }
        ViewNode node = PathUtil.getViewNode(root);
        if (!traveler.needTraverse(node)) {
            return;
        }
        traveler.traverseCallBack(node);
        if (node.isClickable && needTrack(root)) {
            FloatWidgetItem item = new FloatWidgetItem();
            item.setWidgetId(node.getWidgetID());
            item.setmView(new WeakReference<>(root));
            impressionItemViews.put(node.getWidgetID(), item);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                traverseWindow(group.getChildAt(i), windowPrefix, traveler);
            }
        }
    }
}
