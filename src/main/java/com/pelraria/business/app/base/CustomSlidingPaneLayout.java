/*
 * Sliding pane used as the swipe-back container. It decides in onInterceptTouchEvent whether a
 * horizontal drag should move the pane or stay with a scrollable child. A SwipeLockListener can
 * switch interception off entirely, and landscape moves are never intercepted.
 */
package com.pelraria.business.app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class CustomSlidingPaneLayout extends SlidingPaneLayout {

    private Context context;
    private float edgeSlop;
    private float mInitialMotionX;
    private SwipeLockListener swipeListener;

    public CustomSlidingPaneLayout(Context context) {
        this(context, null);
    }

    public CustomSlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Width of the screen-edge zone; a drag starting inside it may slide the pane even over a
        // scrollable child.
        edgeSlop = ViewConfiguration.get(this.context).getScaledEdgeSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When locked the pane never intercepts, so children receive every touch and no swipe-back
        // can start.
        if (swipeListener != null && swipeListener.isSwipeLocked()) {
            return false;
        }
        try {
            final int action = MotionEventCompat.getActionMasked(event);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mInitialMotionX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    Configuration config = context.getResources().getConfiguration();
                    if(config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        return false;
                    }
                    float x = event.getX();
                    float y = event.getY();
                    float dx = x - mInitialMotionX;
                    // Example: with an edge slop of 24 px, a drag starting at x=200 over a child
                    // that can scroll by dx stays with the child. One starting at x=10 skips this
                    // check and goes to the pane as usual.
                    if (mInitialMotionX > edgeSlop && !isOpen()
                            && canScroll(this, false, Math.round(dx), Math.round(x), Math.round(y))) {
                        // The child can scroll: hand the parent a cancel event instead
                        MotionEvent cevent = MotionEvent.obtain(event);
                        // A cancel copy lets the pane drop its tracking of this gesture, so it
                        // does not resume dragging later in the same move.
                        cevent.setAction(MotionEvent.ACTION_CANCEL);
                        return super.onInterceptTouchEvent(cevent);
                    }
                    break;
            }
            return super.onInterceptTouchEvent(event);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception during interception means the pane does not take the touch.
        return false;
    }

    public void setListener(SwipeLockListener listener) {
        swipeListener = listener;
    }

    public interface SwipeLockListener {
        boolean isSwipeLocked();
    }

}
