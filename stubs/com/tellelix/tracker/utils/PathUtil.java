// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.tellelix.tracker.R;
import com.tellelix.tracker.TrackMethodHook;
import com.tellelix.tracker.models.ViewNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a view's ViewNode by walking from its window root down to it.
 */
public class PathUtil {

    private static final int MAX_CONTENT = 50;

    public static ViewNode getViewNode(View view) {
        ViewNode node = new ViewNode();
        node.mView = view;
        if (view == null) {
            return node;
        }
        List<View> chain = new ArrayList<>();
        for (View v = view; v != null; ) {
            chain.add(0, v);
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        View root = chain.get(0);
        Activity activity = TrackMethodHook.getActivityFromContext(view.getContext());
        if (activity != null) {
            node.mPageName = activity.getClass().getCanonicalName();
        }
        boolean mainWindow = activity != null && activity.getWindow() != null && activity.getWindow().peekDecorView() == root;
        node.mWindowPrefix = mainWindow ? "/MainWindow" : "/DialogWindow";
        node.mParentXPath.append(node.mWindowPrefix);
        for (int i = 1; i < chain.size(); i++) {
            View child = chain.get(i);
            View parent = chain.get(i - 1);
            node.mParentXPath.append('/').append(child.getClass().getSimpleName());
            if (isList(parent)) {
                int position = listPosition(parent, child);
                node.mLastListPos = position;
                Object data = parent.getTag(R.id.tag_data);
                if (data instanceof List && position >= 0 && position < ((List<?>) data).size()) {
                    node.mBannerText = String.valueOf(((List<?>) data).get(position));
                }
                boolean noMatterPos = Boolean.TRUE.equals(parent.getTag(R.id.tag_no_matter_pos));
                node.mParentXPath.append('[').append(noMatterPos ? "-" : String.valueOf(position)).append(']');
            } else {
                String idName = idName(child);
                if (idName != null) {
                    node.mParentXPath.append('#').append(idName);
                } else {
                    node.mParentXPath.append('[').append(((ViewGroup) parent).indexOfChild(child)).append(']');
                }
            }
            Object info = child.getTag(R.id.tag_view_info);
            if (info != null) {
                node.mInheritableGrowingInfo = String.valueOf(info);
            }
        }
        CharSequence text = TrackMethodHook.getViewText(view);
        String content = text == null ? "" : text.toString();
        node.mViewContent = content.length() > MAX_CONTENT ? content.substring(0, MAX_CONTENT) : content;
        node.isClickable = Utils.isViewClickable(view);
        return node;
    }

    private static boolean isList(View view) {
        return view instanceof AdapterView || ClassExistHelper.instanceOfAndroidXRecyclerView(view)
                || ClassExistHelper.instanceOfSupportRecyclerView(view) || ClassExistHelper.instanceOfSupportViewPager(view);
    }

    /** The row position set with TelleLix.setViewPosition, else the adapter's, else the index. */
    private static int listPosition(View list, View row) {
        Object tagged = row.getTag(R.id.tag_view_pos);
        if (tagged instanceof Integer) {
            return (Integer) tagged;
        }
        if (list instanceof AdapterView) {
            return ((AdapterView<?>) list).getPositionForView(row);
        }
        try {
            Object position = list.getClass().getMethod("getChildAdapterPosition", View.class).invoke(list, row);
            if (position instanceof Integer) {
                return (Integer) position;
            }
        } catch (Exception ignored) {
        }
        return ((ViewGroup) list).indexOfChild(row);
    }

    private static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
