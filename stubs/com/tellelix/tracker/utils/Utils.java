// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

public class Utils {

    public static int dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Appends the tree's shape (class names and, when asked, which views are shown) to sb, so
     * that two traversals of an unchanged screen give the same text.
     */
    public static void traverseViewGroup(View view, StringBuilder sb, boolean withVisibility) {
        if (view == null) {
            return;
        }
        sb.append(view.getClass().getSimpleName());
        if (withVisibility) {
            sb.append(view.isShown() ? '+' : '-');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            sb.append('(');
            for (int i = 0; i < group.getChildCount(); i++) {
                traverseViewGroup(group.getChildAt(i), sb, withVisibility);
            }
            sb.append(')');
        }
    }

    /** Clickable views, checkable buttons and list rows can be circled. */
    public static boolean isViewClickable(View view) {
        if (view == null) {
            return false;
        }
        return view.isClickable() || view.hasOnClickListeners() || view instanceof CompoundButton
                || view.getParent() instanceof AdapterView;
    }
}
