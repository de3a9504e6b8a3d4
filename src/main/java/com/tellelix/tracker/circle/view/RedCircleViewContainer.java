/*
 * Marks views on screen with small red dots, drawn in a full-screen floating window that lets
 * touches pass through to the app below. refreshRedViews clears every dot, then adds one for each
 * map entry. Each dot is placed near the top-right of its view, using that view's on-screen
 * coordinates.
 */
package com.tellelix.tracker.circle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tellelix.tracker.R;
import com.tellelix.tracker.circle.FloatViewContainer;
import com.tellelix.tracker.circle.FloatWindowManager;
import com.tellelix.tracker.circle.PendingStatus;
import com.tellelix.tracker.models.FloatWidgetItem;
import com.tellelix.tracker.utils.Utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RedCircleViewContainer extends FloatViewContainer {

    private FloatViewContainer mMaskView;
    /**
     * Each dot is RADIUS by RADIUS pixels; the same value sets the inset from the view's right
     * edge.
     */
    private final int RADIUS = Utils.dp2Px(getContext(), 10);

    public RedCircleViewContainer(Context context) {
        super(context);
        init();
    }

    /**
     * Only the first two slots of the returned array are filled. x is the view's left + width -
     * RADIUS*3/2, and y is the view's top. Example: a view at x=100 that is 200 wide, with RADIUS
     * 30px, gives x = 100 + 200 - 45 = 255.
     */
    private int[] getViewLocationRightTop(View view) {
        int[] mWinPoint = new int[4];
        int[] mLocationTemp = new int[2];
        view.getLocationOnScreen(mLocationTemp);
        mWinPoint[0] = mLocationTemp[0];
        mWinPoint[1] = mLocationTemp[1];
        mWinPoint[0] = mLocationTemp[0] + view.getWidth() - RADIUS * 3 / 2;
        return mWinPoint;
    }

    @SuppressLint({"RtlHardcoded", "ResourceAsColor"})
    private void init() {
        mMaskView = new FloatViewContainer(getContext());
        mMaskView.setBackgroundColor(android.R.color.transparent);
        // The full-screen window is not touchable, so taps reach the app beneath.
        // FLAG_LAYOUT_IN_SCREEN aligns the window with screen coordinates, matching the values
        // from getLocationOnScreen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, PendingStatus.FLOAT_VIEW_TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        FloatWindowManager.getInstance().addView(mMaskView, lp);
    }

    public void addRedView(FloatWidgetItem item, String widgetId) {
        // Items whose view reference is empty get no dot.
        if (item.getmView() == null || item.getmView().get() == null) return;
        View view = item.getmView().get();
        View redView = new View(getContext());
        redView.setBackgroundResource(R.drawable.red_circle);
        int[] windowPoint = getViewLocationRightTop(view);
        redView.setX(windowPoint[0]);
        redView.setY(windowPoint[1]);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(RADIUS, RADIUS);
        mMaskView.addView(redView, layoutParams);
    }

    public void refreshRedViews(ConcurrentHashMap<String, FloatWidgetItem> redViews) {
        // All existing dots are cleared first, so views dropped from the map lose their markers.
        // Iterating a ConcurrentHashMap does not throw if the map changes meanwhile.
        mMaskView.removeAllViews();
        for (Map.Entry<String, FloatWidgetItem> entry : redViews.entrySet()) {
            addRedView(entry.getValue(), entry.getKey());
        }
    }

    /**
     * Removes both this container and the mask window that holds the dots.
     */
    public void remove() {
        FloatWindowManager.getInstance().removeView(this);
        FloatWindowManager.getInstance().removeView(mMaskView);
    }
}
