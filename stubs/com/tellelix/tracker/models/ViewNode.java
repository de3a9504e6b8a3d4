// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.models;

import android.view.View;

import com.tellelix.tracker.utils.Md5Util;

/**
 * One view as the tracker identifies it: its window, its path from the window root, the text it
 * shows and, inside a list, its row position.
 */
public class ViewNode {

    public View mView;
    /** "/MainWindow" for an activity's own window, "/DialogWindow" for any other. */
    public String mWindowPrefix;
    /** e.g. /MainWindow/LinearLayout[0]/Button#save */
    public StringBuilder mParentXPath = new StringBuilder();
    public String mViewContent = "";
    /** Row position inside the nearest list, or -1. */
    public int mLastListPos = -1;
    /** Extra info the app attached with TelleLix.setViewInfo, on the view or an ancestor. */
    public String mInheritableGrowingInfo;
    public String mImageViewDHashCode = "";
    /** The list data attached with TelleLix.trackListData for this row. */
    public String mBannerText;
    public boolean isClickable;
    /** The canonical name of the activity that shows the view ("" when none). */
    public String mPageName = "";

    /**
     * The widget id: MD5 (16 chars) of the activity and the path, so the same widget on the same
     * screen always has the same id.
     */
    public String getWidgetID() {
        return Md5Util.parseStrToMd5L16(mPageName + mParentXPath);
    }

    /** A view that is not shown, or has no size, counts no impression. */
    public boolean isIgnoreImp() {
        return !isNeedTrack(mView);
    }

    public static boolean isNeedTrack(View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }
}
