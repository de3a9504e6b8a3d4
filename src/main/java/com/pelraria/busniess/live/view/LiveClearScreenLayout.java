/*
 * A RelativeLayout that lets the user drag a registered set of views sideways by translationX to
 * clear the screen, then animates them to a resting offset when the finger lifts.
 * dispatchTouchEvent sorts each gesture into undecided, horizontal or vertical and tells the
 * parent whether it may intercept. onInterceptTouchEvent claims horizontal drags of more than
 * 10px, choosing by direction and the two open flags. onTouchEvent moves the views through
 * applyOffset and, on ACTION_UP, picks targetOffset and starts a 200 ms animator. A touch that
 * ends without leaving the touch slop calls onSwipeCleared on the listener.
 */
package com.pelraria.busniess.live.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelraria.common.drawable.DensityUtils;

import java.util.ArrayList;

public class LiveClearScreenLayout extends RelativeLayout {

    private boolean isLeftOpen = false;
    boolean isRightOpen = false;

    private int downX;
    private int downY;
    private int startOffset;
    int offsetX; //当前位移
    /**
     * Package-private, as is offsetX; the animator listeners are given this view.
     */
    int targetOffset; //目标位移

    private VelocityTracker velocityTracker;
    private ValueAnimator offsetAnimator;

    private int touchSlop;

    /**
     * Reset to 0 on each ACTION_DOWN and set to -1 on UP or CANCEL.
     */
    private int gestureMode;//0为未决定，1为水平方向,2为垂直方向,-1为手势终结

    private ArrayList<View> swipeViews = new ArrayList<>();

    public LiveClearScreenLayout(Context context) {
        this(context, null);
    }

    public LiveClearScreenLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveClearScreenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movement under 5dp on both axes leaves the gesture undecided.
        touchSlop = DensityUtils.dpIntToPx(5);
        setup();
    }

    private void setup() {
        // Full-size blank view at index 0, behind the other children; being clickable, it consumes
        // an ACTION_DOWN on empty areas, so the rest of the gesture still comes through this
        // layout.
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setClickable(true);
        addView(view, 0);

        // Obtained once and fed every event that reaches onTouchEvent.
        velocityTracker = VelocityTracker.obtain();
        // Runs a 0 to 1 fraction over 200 ms; the two listeners receive this view and with it
        // offsetX and targetOffset.
        offsetAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        offsetAnimator.addUpdateListener(new ClearScreenAnimatorUpdateListener(this));
        offsetAnimator.addListener(new ClearScreenAnimatorListener(this));
    }

    /**
     * Clamps the offset by direction, stores it in offsetX and applies it to every swipe view.
     * Example: with isLeftOpen false, -30 becomes 0 and the views stay put, while 120 moves every
     * view 120px right.
     */
    void applyOffset(int offset) {
        if (isLeftOpen) {
            //只允许往左拉
            if (offset > 0) {
                offset = 0;
            }
        } else {
            //只允许往右拉
            if (offset < 0) {
                offset = 0;
            }
        }
        offsetX = offset;
        for (int i = 0; i < swipeViews.size(); i++) {
            swipeViews.get(i).setTranslationX(offset);
        }
    }

    public void addSwipeViews(View... views) {
        for (View v : views) {
            // Duplicates are skipped so a view is added only once.
            if (!swipeViews.contains(v)) {
                swipeViews.add(v);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // Until a direction is known the parent may not steal the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                gestureMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // Local absolute distances from the down point; this shadows the offsetX field.
                int offsetX = Math.abs(moveX - downX);
                int offsetY = Math.abs(moveY - downY);
                if (offsetX < touchSlop && offsetY < touchSlop) {//手势起始状态
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }
                // Ties count as horizontal, e.g. dx 8 and dy 8.
                if (offsetX >= offsetY) { //斜率小于45度，为水平方向
                    getParent().requestDisallowInterceptTouchEvent(true);
                    gestureMode = 1;
                    return super.dispatchTouchEvent(ev);
                } else if (gestureMode == 0 || gestureMode == 2) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    gestureMode = 2;
                    return super.dispatchTouchEvent(ev);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Mode 0 here means the finger never left the touch slop, so this counts as a tap.
                if (callback != null && gestureMode == 0) {
                    callback.onSwipeCleared();
                }
                gestureMode = -1;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                //动画进行中不拦截
                if (offsetAnimator.isRunning()) break;
                //最终滑的方向为水平方向
                if (Math.abs(x - downX) > Math.abs(y - downY)) {
                    // Snapshot of the current offset so the drag continues from where the views
                    // rest.
                    startOffset = offsetX;
                    int moveX = downX;
                    // A leftward move beyond 10px is claimed only when exactly one open flag is
                    // set; a rightward one only when both or neither are. Example: both false and
                    // a 50px rightward move returns true.
                    if (x - moveX < -10) {
                        if (isLeftOpen && isRightOpen || !isLeftOpen && !isRightOpen) {
                            break;
                        } else {
                            return true;
                        }
                    } else if (x - moveX > 10) {
                        if (isLeftOpen && !isRightOpen || !isLeftOpen && isRightOpen) {
                            break;
                        } else {
                            return true;
                        }
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        velocityTracker.addMovement(ev);
        // Distance from the down point, not from the previous move.
        int offset = (int) ev.getX() - downX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                applyOffset(startOffset + offset);
                return true;
            case MotionEvent.ACTION_UP:
                if (offsetX != 0) {
                    // Units of 10 ms, so the threshold of 20 means 2000 px/s.
                    velocityTracker.computeCurrentVelocity(10);
                    // Snap back to startOffset when the drag is at most a third of the width,
                    // unless a fling counts: rightward over 20 only when both or neither flags are
                    // set, leftward under -20 only when exactly one is. Example: width 1080,
                    // neither open, drag 300 at low speed returns to startOffset; drag 400 targets
                    // 1080.
                    if (Math.abs(offset) <= getWidth() / 3
                            && (!(velocityTracker.getXVelocity() > 20) || isLeftOpen || isRightOpen)
                            && (!(velocityTracker.getXVelocity() > 20) || !isLeftOpen || !isRightOpen)
                            && (!(velocityTracker.getXVelocity() < -20) || isLeftOpen || !isRightOpen)
                            && (!(velocityTracker.getXVelocity() < -20) || !isLeftOpen || isRightOpen)) {
                        targetOffset = startOffset;
                    } else {
                        // Otherwise the target is 0 when right-open, -width when only left-open,
                        // and +width when neither is.
                        if (isRightOpen) {
                            targetOffset = 0;
                        } else {
                            targetOffset = isLeftOpen ? -getWidth() : getWidth();
                        }
                    }
                }
                offsetAnimator.start();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public OnClearListener callback;

    public void setOnCallBack(OnClearListener callback) {
        this.callback = callback;
    }

    /**
     * Called by dispatchTouchEvent when a touch ends without moving past the touch slop.
     */
    public interface OnClearListener {
        void onSwipeCleared();
    }
}
