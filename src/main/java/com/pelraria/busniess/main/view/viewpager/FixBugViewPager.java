/*
 * A ViewPager that tracks whether parent interception is disallowed. When an event with more than
 * one pointer arrives while it is disallowed, interception is allowed again for that one dispatch
 * and then disallowed again.
 */
package com.pelraria.busniess.main.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 多指触摸且已禁止父控件拦截时，分发事件期间临时恢复拦截。
 */

public class FixBugViewPager extends ViewPager {
    /**
     * Mirrors the last value passed to requestDisallowInterceptTouchEvent, whether a child or this
     * class passed it.
     */
    private boolean disallowIntercept = false;

    public FixBugViewPager(Context context) {
        this(context, null);
    }

    public FixBugViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1 && disallowIntercept) {
            // This goes through the override below, so the field also drops to false during the
            // dispatch.
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            // Sets the flag back so that later events still see interception disallowed.
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
