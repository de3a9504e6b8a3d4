/*
 * Lets app code push tracking data by hand. Error reports and the shorter view overloads all
 * funnel into the six-argument reportView. That method builds an ActionEvent, fills in the widget
 * id, content and two sub-types, adds the view's screen centre and path when a view is given, and
 * hands the event to TrackerAgent.trackEvent. Page timings are checked against the minimum stay
 * duration in the TelleLix config before being queued through TelleLix.addPageEvent.
 */
package com.tellelix.tracker;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.log.ErrorMessage;
import com.tellelix.tracker.models.ActionEvent;
import com.tellelix.tracker.models.PageEvent;
import com.tellelix.tracker.models.ViewNode;
import com.tellelix.tracker.utils.LogUtil;
import com.tellelix.tracker.utils.PathUtil;

/**
 * <p>
 * 主动上报代理
 */
public class ActiveReportProxy {
    private static final String TAG = "ActiveReportProxy";

    /**
     * error上报代理
     *
     * @param message   错误类型
     * @param errorInfo 错误信息
     */
    public static void reportBySelf(ErrorMessage message, String errorInfo) {
        // The error callback, when one is registered, is told before the event is built, so it
        // still hears about the error even if reporting later fails.
        if (TelleLix.getInstance().getiErrorInfoCallback() != null) {
            TelleLix.getInstance().getiErrorInfoCallback().error(errorInfo);
        }
        // Reuses the view path with the ErrorMessage's content and widget id, the error text as
        // second type, a fixed string as third type and action type 9; passing a null view skips
        // the screen position and widget path.
        reportView(message.getContent(), message.getWidgetId(), errorInfo, "YOUR_APP_KEY_1.1.2", 9, null);
    }

    /**
     * page上报代理
     *
     * @param pageName
     * @param startTime
     * @param endTime
     */
    public static void reportPageTime(String pageName, long startTime, long endTime) {
        // Zero or negative timestamps are rejected outright, so nothing is queued for them.
        if (startTime <= 0 || endTime <= 0) {
            LogUtil.e(TAG, "startTime and endTime must be > 0");
            return;
        }

        // 如果当前页面停留时间小于设置的间隔时间，则不上报
        if (!TextUtils.isEmpty(pageName)
                && (endTime - startTime) >= TelleLix.getInstance().getmPConfig().getPageMinute()) {
            // Reached only for a named page whose stay meets the configured minimum, e.g. start
            // 1000, end 1500 with pageMinute 1000 gives 500 < 1000 and is dropped; with the
            // default minimum 0 any end >= start passes.
            PageEvent event = PageEvent.makeAppPageEvent(pageName, startTime, endTime);
            TelleLix.getInstance().addPageEvent(event);
        }
    }

    /**
     * 主动上报
     *
     * @param content
     * @param widId
     * @param actionType
     * @param view       working view used to get size and location
     */
    public static void reportView(String content, String widId, int actionType, View view) {
        // Both sub-types default to empty strings here; the next overload leaves only the third
        // type empty.
        reportView(content, widId, "", "", actionType, view);
    }

    /**
     * 主动上报
     *
     * @param content
     * @param widId
     * @param actionType
     * @param view       working view used to get size and location
     */
    public static void reportView(String content, String widId, String widSecondType, int actionType, View view) {
        reportView(content, widId, widSecondType, "", actionType, view);
    }

    /**
     * 主动上报
     *
     * @param content
     * @param widId
     * @param actionType
     * @param view       working view used to get size and location
     */
    public static void reportView(String content, String widId, String widSecondType, String widThirdlyType, int actionType, View view) {
        try {
            ActionEvent event = ActionEvent.makeEventByType(actionType + "");
            event.setTrackType("2");
            event.setWidget_id(widId);
            event.setShow_content(content);

            // 自己上报代理的统一两段值
            event.setWidSecondType(widSecondType);
            event.setWidThirdlyType(widThirdlyType);

            // Without a view the event carries no touch coordinates or widget path, only id,
            // content and types.
            if (view != null) {
                ViewNode viewNode = PathUtil.getViewNode(view);
                int[] location = new int[2];

                // Start and end touch are both set to the view's centre on screen, e.g. location
                // (100,200), size 50x40 gives "125,220"; the x sum is integer addition because it
                // happens before the string concatenation.
                view.getLocationOnScreen(location);
                // 选择控件中心点作为触摸位置
                event.setTouch_end(location[0] + view.getWidth() / 2 + "," + (location[1] + view.getHeight() / 2));
                event.setTouch_start(location[0] + view.getWidth() / 2 + "," + (location[1] + view.getHeight() / 2));
                event.setWidget_path(viewNode.mParentXPath.toString());
            }

            TrackerAgent.trackEvent(widId, view, event);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception a replacement event is sent instead. It takes its widget id and
            // content from ERROR_CLICK_USER and carries the exception message in the third type.
            // The caller's widId and view are still passed to trackEvent.
            ActionEvent event = ActionEvent.makeEventByType(actionType + "");
            event.setTrackType("2");
            event.setWidget_id(ErrorMessage.ERROR_CLICK_USER.getWidgetId());
            event.setShow_content(ErrorMessage.ERROR_CLICK_USER.getContent());
            event.setWidSecondType("YOUR_APP_KEY_1.1.2");
            event.setWidThirdlyType("reportView_" + e.getMessage());
            TrackerAgent.trackEvent(widId, view, event);
            if (TelleLix.getInstance().getiErrorInfoCallback() != null) {
                TelleLix.getInstance().getiErrorInfoCallback().error("reportView_" + e.getMessage());
            }
        }
    }
}
