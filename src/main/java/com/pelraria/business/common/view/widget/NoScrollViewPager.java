/*
 * ViewPager whose swiping is gated by canScroll. While it is false, both interception and touch
 * handling return false, so pages change only through code. The field starts as false, so swiping
 * stays off until setCanScroll(true) is called.
 */
package com.pelraria.business.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager  extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (canScroll) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScroll) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }
    private boolean canScroll;
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
