// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.circle.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tellelix.tracker.TrackCircleDialog;
import com.tellelix.tracker.circle.FloatViewContainer;
import com.tellelix.tracker.circle.FloatWindowManager;
import com.tellelix.tracker.circle.PendingStatus;
import com.tellelix.tracker.processor.ProcessorCenter;
import com.tellelix.tracker.utils.PathUtil;
import com.tellelix.tracker.utils.Utils;

/**
 * The circle tool's floating anchor. Dragged onto a widget and let go, it opens the naming
 * dialog (TrackCircleDialog) for the widget under it; tapped, it opens the settings dialog
 * (ConfigDialog).
 */
public class CircleAnchorView extends FloatViewContainer {

    private final int size = Utils.dp2Px(getContext(), 48);
    private final int touchSlop = Utils.dp2Px(getContext(), 4);
    private WindowManager.LayoutParams params;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean moved;

    public CircleAnchorView(Context context) {
        super(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x99FF5722);
        circle.setStroke(Utils.dp2Px(context, 2), Color.WHITE);
        setBackground(circle);
    }

    public void show() {
        if (getParent() != null) {
            return;
        }
        params = new WindowManager.LayoutParams(size, size, PendingStatus.FLOAT_VIEW_TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        params.y = getResources().getDisplayMetrics().heightPixels / 2;
        FloatWindowManager.getInstance().addView(this, params);
    }

    public void remove() {
        FloatWindowManager.getInstance().removeView(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params == null ? 0 : params.x;
                downY = params == null ? 0 : params.y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                }
                if (moved && params != null) {
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    FloatWindowManager.getInstance().updateViewLayout(this, params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    circleViewAt((int) event.getRawX(), (int) event.getRawY());
                } else {
                    openConfig();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private Activity resumedActivity() {
        return ProcessorCenter.coreAppState() == null ? null : ProcessorCenter.coreAppState().getResumedActivity();
    }

    private void openConfig() {
        Activity activity = resumedActivity();
        if (activity != null) {
            new ConfigDialog(activity).show();
        }
    }

    /** Opens the naming dialog for the innermost circle-able view at the screen point. */
    private void circleViewAt(int x, int y) {
        Activity activity = resumedActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View target = findViewAt(activity.getWindow().getDecorView(), x, y);
        if (target == null) {
            return;
        }
        TrackCircleDialog dialog = new TrackCircleDialog(activity);
        dialog.show();
        dialog.setData(PathUtil.getViewNode(target));
    }

    static View findViewAt(View view, int x, int y) {
        if (view == null || !view.isShown()) {
            return null;
        }
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        if (!rect.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findViewAt(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return Utils.isViewClickable(view) ? view : null;
    }
}
