/*
 * Banner made of an InfiniteViewPager and an ImageCountView indicator inflated from a layout.
 * setData builds a RecycleBannerAdapter, registers this view as page listener and sizes the
 * indicator. startAutoScroll and stopAutoScroll delegate to the pager and record the intent in
 * isAutoScrolling. When needJudgeOutsideWindow is set, detaching pauses scrolling and reattaching
 * resumes it. setData must come before startAutoScroll, which does nothing without data.
 */
package com.pelraria.business.common.view.widget.cycleViewPager;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.app.IdRes2;
import com.pelraria.app.LayoutRes;

import java.util.List;

public class InitRecycleViewpager extends LinearLayout implements ViewPager.OnPageChangeListener {
    private Context context;
    private InfiniteViewPager viewPager;
    private ImageCountView indicator;
    private RecycleBannerAdapter adapter;
    private boolean disableTouch;
    /**
     * Passed to the pager on each startAutoScroll call; defaults to 3000.
     */
    private int autoScrollTime = 3000;
    private boolean isAttached;
    private boolean needJudgeOutsideWindow;
    /**
     * Records that scrolling was requested. Detaching stops the pager without clearing this flag,
     * so reattaching can restart it.
     */
    private boolean isAutoScrolling = false;
    private List dataList;



    /**
     * Returns when there is no data. Otherwise it stops first and then applies the current
     * autoScrollTime, so an interval changed through setAutoscroollTime takes effect on the next
     * call.
     */
    public void startAutoScroll() {
        if (null == dataList || dataList.size() == 0) return;
        stopAutoScroll();
        viewPager.setAutoScrollTime(autoScrollTime);
        viewPager.startAutoScroll();
        isAutoScrolling = true;
    }

    /**
     * Null or empty data is stored, and any existing adapter is notified, but that adapter keeps
     * the list it was built with. The indicator is left untouched. Non-empty data gets a new
     * adapter on every call, and a single item hides the indicator.
     */
    public void setData(int layoutId, List data, ItemClickListener itemClickListener){
        dataList = data;
        if(null==data || data.size()==0) {
            if (null!=adapter){
                adapter.notifyDataSetChanged();
            }
            return;
        }

        adapter = new RecycleBannerAdapter(layoutId,data,context);

        if (null!=itemClickListener) {
            adapter.setItemClickListener(itemClickListener);
        }
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        viewPager.setDataNum(data.size());
        indicator.setCountNum(data.size());
        indicator.setSelectOrder(0);

        if (data.size() == 1)
            indicator.setVisibility(GONE);
        else
            indicator.setVisibility(VISIBLE);
    }

    /**
     * Unlike onDetachedFromWindow, this clears isAutoScrolling, so reattaching will not restart
     * scrolling.
     */
    public void stopAutoScroll() {
        viewPager.stopAutoScroll();
        isAutoScrolling = false;
    }


    public InfiniteViewPager getInfinite_Pager() {
        return viewPager;
    }

    public ImageCountView getIndicator() {
        return indicator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (needJudgeOutsideWindow) {
            // isAttached starts false, so even the first attach restarts scrolling when it was
            // requested earlier.
            if (isAutoScrolling && !isAttached) {
                startAutoScroll();
            }
        }

        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (needJudgeOutsideWindow) {
            if (isAutoScrolling) {
                // Only the pager is stopped; isAutoScrolling stays true, so onAttachedToWindow can
                // resume scrolling.
                viewPager.stopAutoScroll();
            }
        }

        isAttached = false;
        super.onDetachedFromWindow();
    }

    public InitRecycleViewpager(Context context) {
        super(context);
        initView(context);
    }

    public InitRecycleViewpager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InitRecycleViewpager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InitRecycleViewpager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutRes.recycle_view_item, this, true);
        // The inflated layout must hold views with these ids of these types. A wrong type throws
        // ClassCastException, and a missing id leaves null for later calls to hit.
        viewPager = (InfiniteViewPager) findViewById(IdRes2.infinite_Pager);
        indicator = ((ImageCountView) findViewById(IdRes2.image_dian));
    }

    public void setAutoscroollTime(int autoscroollTime) {
        autoScrollTime = autoscroollTime;
    }

    public void setCurrentPosition(int position) {
        if (null!=viewPager) {
            viewPager.setCurrentItem(position);
        }
    }

    public void setBannerHeight(int itemHeight) {
        // Requires layout params to be set already; otherwise getLayoutParams returns null and
        // this throws.
        getLayoutParams().height = itemHeight;
        invalidate();
    }

    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
        getInfinite_Pager().setDisableTouch(this.disableTouch);
    }

    public void setNeedJudgeOutSideWindow(boolean needJudgeOutSideWindow) {
        this.needJudgeOutsideWindow = needJudgeOutSideWindow;
    }

    public void setNeedReAutoScroll(boolean needReAutoScroll) {
        viewPager.setNeedReAutoScroll(needReAutoScroll);
    }

    /**
     * Redirects later onPageSelected updates to another indicator. setData still configures the
     * inflated one.
     */
    public void setIndicator(ImageCountView indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The pager position goes unchanged to the indicator and then to the external listener.
     */
    @Override
    public void onPageSelected(int position) {

        if (this.indicator != null)
            this.indicator.setSelectOrder(position);


        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }

        if (pageChangeListener != null)
            pageChangeListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * RecycleBannerAdapter calls this every time it binds a page view, not only on taps. It
     * therefore also serves as the hook for filling the page.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface PageChangeListener {
        void onPageSelected(int position);
    }

    private PageChangeListener pageChangeListener;

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
}
