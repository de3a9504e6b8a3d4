/*
 * Collects "show" impression events for the views of one window and refreshes optional debug
 * overlays. obtainImpress drives each round: it first clears the reported flag of views that are
 * no longer tracked or shown, drops hidden WebViews, then walks the root view with mViewTraveler,
 * which adds an EventStruct for each tracked view not yet reported. The collected structs are
 * split into show ActionEvents of at most 100 elements, and a majority page ID is saved.
 * mNewImpressViews exists only while obtainImpress runs, so the traveler, makeActionEvent and
 * getPageID must only be called from inside it.
 */
package com.tellelix.tracker.processor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.R;
import com.tellelix.tracker.circle.CircleManager;
import com.tellelix.tracker.circle.RedCircleViewManager;
import com.tellelix.tracker.models.ActionEvent;
import com.tellelix.tracker.models.FloatWidgetItem;
import com.tellelix.tracker.models.ViewNode;
import com.tellelix.tracker.utils.HookJsHelper;
import com.tellelix.tracker.utils.LogUtil;
import com.tellelix.tracker.utils.Md5Util;
import com.tellelix.tracker.utils.Utils;
import com.tellelix.tracker.utils.ViewHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventCalculator {

    static final String TAG = "PIO.EventCalculator";
    /**
     * Screen size shared by all instances and filled once from the first Activity context passed
     * in; while it is still null, getLocalVisibleRect returns false.
     */
    private static Point screenPoint;

    /**
     * Keyed by the value a WebView holds under its R.integer.view_url_tag tag;
     * refreshFloatListView reads it to add that page's web widgets.
     */
    public static HashMap<String, List<FloatWidgetItem>> mWebViewWidgetItems = new HashMap<>();

    /**
     * Created fresh at the start of obtainImpress and set to null at its end; any use outside that
     * call would throw a NullPointerException.
     */
    List<EventStruct> mNewImpressViews;

    /**
     * Keyed by ViewNode hashCode. A true value means the view was already reported, so traversal
     * skips it until obtainImpress resets the value to false once the view is hidden or no longer
     * tracked.
     */
    private SparseBooleanArray mImpressedViews = new SparseBooleanArray();
    /**
     * WebViews whose webShow hook has already fired; an entry is removed when its view is hidden
     * or untracked, so the hook fires again if the view reappears.
     */
    private List<WeakReference<View>> mImpressedWebView = new ArrayList<>();

    private WeakReference<View> mRootView;
    private final String mWindowPrefix;

    private List<ViewNode> mTodoViewNode = new ArrayList<>();

    private String mPage;
    private long mPtm;
    private String pageID;
    /**
     * Maps the same hashCode keys as mImpressedViews to their views, so obtainImpress can recheck
     * visibility. A key whose view has been collected keeps its current flag.
     */
    private Map<Integer, WeakReference<View>> viewMap = new HashMap<>();

    public EventCalculator(String page, long ptm, View rootView, String windowPrefix) {
        mPtm = ptm;
        mRootView = new WeakReference<>(rootView);
        mPage = page;
        mWindowPrefix = windowPrefix;
    }

    /**
     * Copies the node's path, list position, content, inherited info, image hash, banner text and
     * widget ID; time is the moment the struct is built, not when the view appeared.
     */
    public static EventStruct genEventStruct(ViewNode viewNode) {
        EventStruct eventStruct = new EventStruct();

        eventStruct.xpath = viewNode.mParentXPath;
        eventStruct.time = System.currentTimeMillis();
        eventStruct.index = viewNode.mLastListPos;
        eventStruct.content = viewNode.mViewContent;
        eventStruct.obj = viewNode.mInheritableGrowingInfo;
        eventStruct.imgHashcode = viewNode.mImageViewDHashCode;
        eventStruct.bannerText = viewNode.mBannerText;
        eventStruct.widget_id = viewNode.getWidgetID();
        return eventStruct;
    }

    /**
     * View.getLocalVisibleRect overwrites rect with the view's visible part, so the screen-size
     * rect only seeds it. The result is true when any part of the view is visible.
     */
    public static boolean getLocalVisibleRect(Context context, View view) {
        if (null == screenPoint) {
            if (context instanceof Activity) {
                screenPoint = new Point();
                ((Activity) context).getWindowManager().getDefaultDisplay().getSize(screenPoint);
            }
        }
        if (screenPoint != null) {
            int screenWidth = screenPoint.x; //获取屏幕宽
            int screenHeight = screenPoint.y; //获取屏幕高
            Rect rect;
            rect = new Rect(0, 0, screenWidth, screenHeight);

            final int[] location = new int[2];
            view.getLocationInWindow(location);
            return view.getLocalVisibleRect(rect);
        }
        return false;
    }

    Map<String, Integer> pMap = new HashMap<>();

    /**
     * Counts events per page ID and returns the most frequent one. Examples: IDs A, A, B give A;
     * A, B, C give "" because every count is 1 across several IDs; a single event gives its own
     * ID; an empty list gives "". A tie above 1 goes to whichever ID the HashMap iterates first,
     * because only a strictly larger count replaces the current pick.
     */
    private String getPageID() {
        pMap.clear();
        int size = mNewImpressViews.size();
        for (int i = 0; i < size; i++) {
            EventStruct eventStruct = mNewImpressViews.get(i);
            String pID = TelleLix.getPageID(eventStruct.widget_id);
            Integer count = pMap.get(pID);
            if (count != null) {
                count = count + 1;
                pMap.put(pID, count);
            } else {
                pMap.put(pID, 1);
            }
        }

        int max = 0;
        String pID = "";
        for (Map.Entry<String, Integer> entry : pMap.entrySet()) {
            if (max < entry.getValue()) {
                max = entry.getValue();
                pID = entry.getKey();
            }
        }
        if (max == 1 && pMap.size() > 1) {
            return "";
        }
        return pID;

    }

    /**
     * Returns the child count when view is not a direct child of parent.
     */
    private int indexOfViewInParent(View view, ViewGroup parent) {
        int index;
        for (index = 0; index < parent.getChildCount(); index++) {
            if (parent.getChildAt(index) == view) {
                break;
            }
        }
        return index;
    }

    /**
     * Skips nodes flagged to ignore impressions, in addition to the base class filter.
     */
    private ViewTraveler mViewTraveler = new ViewTraveler() {
        @Override
        public boolean needTraverse(ViewNode node) {
            return super.needTraverse(node) && !node.isIgnoreImp();
        }

        @Override
        public void traverseCallBack(ViewNode node) {
            LogUtil.d(TAG, "traverseCallBack:" + node.mParentXPath);
            String tempstr = node.getWidgetID() + node.mViewContent + node.mView.getMeasuredWidth() + node.mView.getMeasuredHeight();
            Md5Util.parseStrToMd5L16(tempstr);


            // A tracked WebView gets a new event on every traversal, whether or not it was
            // reported before. Setting its flag here makes the generic block below skip it, so no
            // second event is added for it.
            if (node.mView instanceof WebView) {

                if (ProcessorCenter.coreAppState() != null) {
                    ProcessorCenter.coreAppState().setCurrentWindowIsWeb(true);
                }

                if (TelleLix.isNeedTrack(node)) {
                    EventStruct eventStruct = genEventStruct(node);
                    mImpressedViews.put(node.hashCode(), true);
                    mNewImpressViews.add(eventStruct);

                    try {
                        WebView webView = ((WebView) node.mView);
                        boolean url_not_equal = true;
                        // webShow should run once per WebView instance. The scan compares by
                        // identity against the live WebViews already recorded.
                        if (mImpressedWebView != null) {
                            for (WeakReference<View> item : mImpressedWebView) {
                                if (item != null && item.get() != null) {
                                    if (item.get() == webView) {
                                        url_not_equal = false;
                                    }
                                }
                            }
                        }
                        if (webView != null && url_not_equal) {
                            // The JS bridge helper is attached to the WebView as a tag under
                            // R.integer.track_js; WebViews without that tag only get recorded.
                            HookJsHelper hookJsHelper = (HookJsHelper) webView.getTag(R.integer.track_js);
                            if (hookJsHelper != null) {
                                hookJsHelper.webShow();
                            }
                        }

                        if (url_not_equal) {
                            mImpressedWebView.add(new WeakReference<View>(webView));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // Regular views are reported once until obtainImpress clears their flag, so a view
            // that hides and later reappears is reported again.
            if (!mImpressedViews.get(node.hashCode()) && TelleLix.isNeedTrack(node)) {
                EventStruct eventStruct = genEventStruct(node);
                mImpressedViews.put(node.hashCode(), true);
                mNewImpressViews.add(eventStruct);
                viewMap.put(node.hashCode(),
                        new WeakReference<View>(node.mView));
            }

            // Special Case
            if (!mImpressedViews.get(node.hashCode()) && TelleLix.isNeedTrack(node)) {
                EventStruct eventStruct = genEventStruct(node);
                mImpressedViews.put(node.hashCode(), true);
                mNewImpressViews.add(eventStruct);
                viewMap.put(node.hashCode(),
                        new WeakReference<View>(node.mView));
            }

        }
    };

    /**
     * Runs only when the check-list overlay is enabled. For each impression item whose widget ID
     * is configured, the configured item is reused and given the live view. A WebView item also
     * pulls in the configured items listed under its URL tag, marked as web widgets with their
     * path and WebView.
     */
    public static void refreshFloatListView() {
        if (TelleLix.getInstance().getmPConfig().isShowCheckListView()) {
            List<FloatWidgetItem> floatWidgetItems = new ArrayList<>();

            for (FloatWidgetItem floatWidgetItem : ViewHelper.impressionItemViews.values()) {
                String widget_id = floatWidgetItem.getWidgetId();
                if (TelleLix.getInstance().getAllWidgetItems().containsKey(widget_id)) {

                    FloatWidgetItem floatWidgetItem1 = TelleLix.getInstance().getAllWidgetItems().get(widget_id);
                    floatWidgetItem1.setmView(floatWidgetItem.getmView());
                    floatWidgetItems.add(floatWidgetItem1);
                }

                if (floatWidgetItem.getmView() != null && floatWidgetItem.getmView().get() != null) {
                    if (floatWidgetItem.getmView().get() instanceof WebView) {
                        WebView webView = (WebView) floatWidgetItem.getmView().get();
                        LogUtil.i(TAG, "no webview, add items count is " + floatWidgetItems.size());
                        List<FloatWidgetItem> webViewFloatItems = mWebViewWidgetItems.get(webView.getTag(R.integer.view_url_tag));
                        if (webViewFloatItems != null && webViewFloatItems.size() > 0) {

                            for (FloatWidgetItem webViewFloatItem : webViewFloatItems) {
                                if (TelleLix.getInstance().getAllWidgetItems().containsKey(webViewFloatItem.getWidgetId())) {

                                    FloatWidgetItem floatWidgetItem1 = TelleLix.getInstance().getAllWidgetItems().get(webViewFloatItem.getWidgetId());
                                    floatWidgetItem1.setWebViewWidget(true);
                                    floatWidgetItem1.setWebViewWidgetPath(webViewFloatItem.getWebViewWidgetPath());
                                    floatWidgetItem1.setmWebView(webViewFloatItem.getmWebView());
                                    floatWidgetItems.add(floatWidgetItem1);

                                }
                            }
                        }
                        LogUtil.i(TAG, "has webview, add items count is " + floatWidgetItems.size());
                    }
                }
            }
            CircleManager.getInstance().refreshFloatListView(floatWidgetItems);
        }
    }

    /**
     * Keeps impression items whose view is trackable, clickable, shown and on screen, and whose
     * widget ID is absent from getAllWidgetItems. The red-circle manager redraws from that map.
     */
    static public void refreshFloatRedCircle() {

        // 取出已打标签的view
        Map<String, FloatWidgetItem> exposureWidgetItems = new HashMap();
        for (Map.Entry<String, FloatWidgetItem> item : ViewHelper.impressionItemViews.entrySet()) {
            FloatWidgetItem floatWidgetItem = item.getValue();
            if (floatWidgetItem.getmView() != null) {
                View v = floatWidgetItem.getmView().get();
                if (ViewHelper.needTrack(v) && Utils.isViewClickable(v) && v.isShown() && getLocalVisibleRect(v.getContext(), v)) {
                    if (!TelleLix.getInstance().getAllWidgetItems().containsKey(floatWidgetItem.getWidgetId())) {
                        exposureWidgetItems.put(item.getKey(), floatWidgetItem);
                    }
                }
            }
        }
        RedCircleViewManager.getInstance().refreshAllView(exposureWidgetItems);
    }

    public String getPage() {
        return mPage;
    }

    public long getPtm() {
        return mPtm;
    }

    /**
     * Splits the new impressions into chunks of 100: for example, 250 structs give three events of
     * 100, 100 and 50. Each elems list is an ArrayList.subList view of mNewImpressViews, not a
     * copy. Returns the last event created, or null when there is nothing to send.
     */
    ActionEvent makeActionEvent(List<ActionEvent> events) {
        ActionEvent actionEvent = null;

        int size = this.mNewImpressViews.size();
        if (size <= 0) {
            return null;
        }

        // split the impressions into show events of at most 100 elements
        for (int i = 0; i < size; i += 100) {
            List<EventStruct> eventList = this.mNewImpressViews.subList(i, Math.min(i + 100, size));

            actionEvent = ActionEvent.makeShowEvent();

            actionEvent.elems = eventList;
            actionEvent.setPageTime(mPtm);
            actionEvent.setPage_identifier(mPage);
            events.add(actionEvent);

        }

        return actionEvent;
    }

    @Nullable
    public List<ActionEvent> obtainImpress() {

        // Must be set before traversal, because traverseCallBack appends to it.
        mNewImpressViews = new ArrayList<>();


        int size = this.mImpressedViews.size();
        for (int i = 0; i < size; i++) {
            int hashCode = this.mImpressedViews.keyAt(i);
            WeakReference<View> weakView = viewMap.get(hashCode);

            if (weakView != null && weakView.get() != null) {
                View tmpView = weakView.get();
                // Clearing the flag lets the next traversal report this view again when it is back
                // on screen.
                if (!ViewNode.isNeedTrack(tmpView) || !tmpView.isShown()) {
                    this.mImpressedViews.put(hashCode, false);
                }
            }

        }

        // check whether webview is still
        if (mImpressedWebView != null) {
            for (int i = 0; i < mImpressedWebView.size(); i++) {
                WeakReference<View> weakView2 = mImpressedWebView.get(i);
                if (weakView2 != null && weakView2.get() != null) {
                    View tmpView = weakView2.get();
                    if (!ViewNode.isNeedTrack(tmpView) || !tmpView.isShown()) {
                        // Removing shifts later elements down one place; i-- makes the next pass
                        // read the element that moved into this slot.
                        mImpressedWebView.remove(weakView2);
                        i--;
                    }
                }

            }
        }


        // A root view carrying any value under tag 84159253 is not traversed, so no new
        // impressions come from it.
        if (mRootView != null && mRootView.get() != null && mRootView.get().getTag(84159253) == null) {
            ViewHelper.traverseWindow(mRootView.get(), mWindowPrefix, mViewTraveler);
        }

        List<ActionEvent> ret = new ArrayList<>(2);
        // Page ID and page type are saved only when events were produced and the window is not a
        // dialog. lastPageIsApp becomes false while any impressed WebView is still recorded.
        if (makeActionEvent(ret) != null && !"/DialogWindow".equals(mWindowPrefix)) {
            try {
                pageID = getPageID();
                LogUtil.d("zz","obtainImpress: pid "+pageID);
                TelleLix.getInstance().savePageEvent(pageID);
                if (mImpressedWebView != null && mImpressedWebView.size() > 0) {
                    TelleLix.getInstance().lastPageIsApp = false;
                } else {
                    TelleLix.getInstance().lastPageIsApp = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The ActionEvents in ret keep their subList views of the old list; only this field is
        // cleared.
        mNewImpressViews = null;

        // Stale entries are collected first and removed after the loop, so the map is not changed
        // while it is being iterated. An entry is stale when its view is gone, hidden or off
        // screen.
        if (TelleLix.getInstance().getmPConfig().isShowCheckListView() || TelleLix.getInstance().getmPConfig().isShowRedCircleTags()) {
            try {
                List<String> removeKeys = new ArrayList<>();
                for (Map.Entry<String, FloatWidgetItem> itemEntry : ViewHelper.impressionItemViews.entrySet()) {
                    FloatWidgetItem widgetItem = itemEntry.getValue();
                    if (widgetItem != null && widgetItem.getmView() != null && widgetItem.getmView().get() != null) {
                        View v = widgetItem.getmView().get();
                        if ((getLocalVisibleRect(v.getContext(), v) && v.isShown())) {
                            continue;
                        } else {
                            removeKeys.add(itemEntry.getKey());
                        }
                    } else {
                        removeKeys.add(itemEntry.getKey());
                    }

                }
                for (String k : removeKeys) {
                    ViewHelper.impressionItemViews.remove(k);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshFloatListView();

            if (TelleLix.getInstance().getmPConfig().isShowRedCircleTags()) {
                refreshFloatRedCircle();
            }

        }

        // ret holds one event per 100 new impressions, or none when nothing new appeared.
        return ret;
    }
}
