package com.pelraria.business.common.view.widget.cycleViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager over an {@link InfinitePagerAdapter}, whose pages repeat the real items in blocks.
 * The pager stays in the middle blocks, so it can be swiped either way without end, and it speaks
 * in real positions: {@link #setCurrentItem(int)} takes one, and the page change listener gets
 * one. It can also turn the pages itself every autoScrollTime ms.
 */
public class InfiniteViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter == null || dataNum <= 0) {
                return;
            }
            recenter();
            InfiniteViewPager.super.setCurrentItem(getCurrentItem() + 1, true);
            handler.postDelayed(this, autoScrollTime);
        }
    };

    private int dataNum;
    private int autoScrollTime = 3000;
    private boolean autoScrolling;
    private boolean disableTouch;
    private boolean needReAutoScroll = true;
    private OnPageChangeListener pageChangeListener;

    public InfiniteViewPager(Context context) {
        this(context, null);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    recenter();
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * The listener is told real positions (0 to the number of items - 1).
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Number of real items; call it after setAdapter. The pager moves to the first item of the
     * middle block.
     */
    public void setDataNum(int dataNum) {
        this.dataNum = dataNum;
        PagerAdapter adapter = getAdapter();
        if (adapter != null && dataNum > 0) {
            int middle = adapter.getCount() / 2;
            super.setCurrentItem(middle - middle % dataNum, false);
        }
    }

    /**
     * Shows the real item, in the block the pager is in.
     */
    @Override
    public void setCurrentItem(int item) {
        if (dataNum <= 0) {
            super.setCurrentItem(item);
            return;
        }
        int current = getCurrentItem();
        int target = current - current % dataNum + item % dataNum;
        if (target != current) {
            super.setCurrentItem(target);
        }
    }

    public void setAutoScrollTime(int autoScrollTime) {
        this.autoScrollTime = autoScrollTime;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, autoScrollTime);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(autoScrollTask);
    }

    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }

    /**
     * Whether auto scrolling, paused while a finger is on the pager, starts again when it lifts.
     */
    public void setNeedReAutoScroll(boolean needReAutoScroll) {
        this.needReAutoScroll = needReAutoScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !disableTouch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !disableTouch && super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScrolling) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(autoScrollTask);
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && needReAutoScroll) {
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    private int realPosition(int position) {
        return dataNum > 0 ? position % dataNum : position;
    }

    /**
     * Out of the first and last blocks, back to the same item in the middle block.
     */
    private void recenter() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || dataNum <= 0) {
            return;
        }
        int count = adapter.getCount();
        int current = getCurrentItem();
        if (current < dataNum || current >= count - dataNum) {
            int middle = count / 2;
            super.setCurrentItem(middle - middle % dataNum + current % dataNum, false);
        }
    }
}
