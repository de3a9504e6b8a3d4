/*
 * Shows a gift list as swipeable pages of ten gifts with a row of dots for the shown page, and
 * keeps the selected gift and component for callers. setLoadedTrue requests the list through
 * GiftListLoader.loadGiftList with a GiftListCallback bound to this pager, reading from cache on
 * the first call and fresh on each call. loadGifts builds one RecyclerView grid and GiftAdapter
 * per page, selects the first gift and, for component gifts, picks its default component before
 * calling onPlayStart on the GiftPlayListener. Page changes update currentPageIndex, play the
 * press animations for that page and move the selected dot.
 */
package com.pelraria.busniess.gift.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.busniess.gift.adapter.GiftAdapter;
import com.pelraria.busniess.gift.adapter.GiftPageAdapter;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.gift.cache.GiftTypes;
import com.pelraria.busniess.blindbox.callback.GiftLoadListener;
import com.pelraria.busniess.blindbox.callback.GiftPlayListener;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class GiftTabPager extends BasePager implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    /**
     * One dot per page; setPointLayout rebuilds it whenever its length differs from pageCount.
     */
    private ImageView[] pointViews;
    TextView nullDataView;

    private String requestKey;
    private String requestTag;

    private int pageCount;

    /**
     * -1 means no panel type is set; loadGifts passes only types of zero or more to adapters.
     */
    private int panelType = -1;
    /**
     * True until the first setLoadedTrue, which is the only call that also makes a cache-backed
     * request.
     */
    private boolean firstLoad = true;

    /**
     * Reset to 0 by loadGifts and set on each page change; picks the adapter in getCount and
     * onPageSelected.
     */
    int currentPageIndex;
    int scrollState;
    int pageOffsetIndex;

    GiftAdapter[] adapters;
    GiftEntity curGiftEntity;
    GiftComponent curGiftComponent;
    GiftLoadListener itemClickListener;
    String requestSource;
    GiftPlayListener giftChangeListener;

    private int source;

    /**
     * source picks the gift type code that requestData sends.
     */
    public GiftTabPager(@NonNull Context context, int source) {
        super(context);
        this.source = source;
        initView();
    }

    /**
     * source stays 0 here unless setSource is called before data is requested.
     */
    public GiftTabPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Returns on a null or empty list or a missing ViewPager, so in those cases the earlier pages
     * stay in place.
     */
    void loadGifts(List<GiftEntity> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (viewPager == null){
            return;
        }
        List<View> viewList = new ArrayList<>();

        // 每页礼物配置
        int rows = 1;
        int size = 5;
        int maxCounts = rows * size * 2;

        // Ten gifts per page, rounded up: 10 gifts make 1 page, 11 make 2, 25 make 3.
        pageCount = (int) Math.ceil(dataList.size() * 1.0 / maxCounts);

        GiftPressAnimator.allocateRow(pageCount);

        // 设置当前选中的礼物
        GiftEntity giftEntity = dataList.get(0);
        giftEntity.setChecked(true);
        curGiftEntity = giftEntity;
        // Cleared before the listener check, so with no listener the component is null after every
        // load.
        curGiftComponent = null;
        scrollState = 0;
        pageOffsetIndex = 0;
        if (giftChangeListener != null) {
            List<GiftComponent> giftList = curGiftEntity.getGiftComponents();
            // A component is picked only for component gifts that have components. For any other
            // gift, it stays null.
            if (giftEntity.isGiftComponent() && giftList != null && giftList.size() > 0) {
                // The default index is read from the gift's string value; an index at or past the
                // end falls back to the first component, e.g. index 4 with three components picks
                // index 0.
                int position = StringUtils2.toInt(giftEntity.getDefaultIndexComponents());
                curGiftComponent = position < giftList.size() ? giftList.get(position) : giftList.get(0);
            }
            giftChangeListener.onPlayStart();
        }


        adapters = new GiftAdapter[pageCount];
        // Set to 0 directly rather than read from the ViewPager.
        currentPageIndex = 0;
        for (int i = 0; i < pageCount; i++) {
            RecyclerView pagerView = new RecyclerView(getContext());
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            pagerView.setLayoutParams(layoutParams);
            pagerView.setPadding(0, 0, DensityUtils.dpIntToPx(3), 0);
            pagerView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            pagerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), size);
            pagerView.setLayoutManager(layoutManager);
            // Each adapter receives the whole list and its page index; the last argument is 0
            // here.
            GiftAdapter adapter = new GiftAdapter(getContext(), dataList, i, 0);
            if (panelType >= 0) {
                adapter.setSelectedIndex(panelType);
            }
            pagerView.setAdapter(adapter);
            adapters[i] = adapter;
            // Clicks on any page go to a GiftItemSelectListener holding this pager and the same
            // list.
            adapter.setClickListener(new GiftItemSelectListener(this, dataList));
            viewList.add(pagerView);
        }

        GiftPageAdapter adapter = new GiftPageAdapter(viewList);
        viewPager.setAdapter(adapter);

        // One page hides the dots with INVISIBLE, keeping their space; more pages rebuild or
        // recolour them with the first page selected.
        if (pageCount == 1) {
            pointLayout.setVisibility(INVISIBLE);
        } else {
            pointLayout.setVisibility(VISIBLE);
            setSelectPagePoint(0);
        }

        // Queues a PressAnimStarter for this pager on the main thread, 500 ms after the pages are
        // set.
        ThreadUtils2.getMainHandler().postDelayed(new PressAnimStarter(GiftTabPager.this), 500);

    }

    /**
     * Sends 0, the type code from source, the request key and tag, the default channel and the
     * cache flag; the result goes to a GiftListCallback bound to this pager.
     */
    private void requestData(boolean isUseCache) {
        GiftListLoader.loadGiftList(0, GiftTypes.toGiftTypeCode(source), requestKey, requestTag, GiftTypes.getDefaultGiftChannel(),
                isUseCache, new GiftListCallback(this));
    }

    private ImageView createPointView(int index) {
        ImageView pointView = new ImageView(getContext());
        pointView.setTag(index);
        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pointParams.leftMargin = DensityUtils.dpIntToPx(8);
        pointView.setLayoutParams(pointParams);
        return pointView;
    }

    /**
     * Must run after the layout is inflated, since it looks up views inside it; it also registers
     * this pager for its own page changes.
     */
    private void bindViews() {
        viewPager = findViewById(R.id.vpGift);
        pointLayout = findViewById(R.id.llPoint);
        nullDataView = findViewById(R.id.tvDataNull);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Only free-gift panel types change anything: the empty view gets the backpack icon above its
     * text and existing adapters get the type.
     */
    private void refreshPanelType() {
        if (GiftTypes.isFreeGiftType(panelType)) {
            nullDataView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_chat_gift_backpack_null, 0, 0);
            if (adapters != null) {
                for (GiftAdapter adapter : adapters) {
                    adapter.setSelectedIndex(panelType);
                }
            }
        }
    }

    private void initView() {
        FrameLayout.inflate(getContext(), R.layout.gift_pager_layout, this);
        bindViews();
    }

    /**
     * Rebuilds every dot when none exist or their count differs from pageCount, otherwise only
     * recolours through setSelectPagePoint; a rebuild makes the counts match, so the two methods
     * do not loop.
     */
    private void setPointLayout(int selectedIndex) {
        int pageSize = 0;
        if (pointViews != null) {
            pageSize = pointViews.length;
        }
        if (pageCount != pageSize || pageSize == 0) {
            pointLayout.removeAllViews();

            pointViews = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                pointViews[i] = createPointView(i);

                pointLayout.addView(pointViews[i]);

                if (selectedIndex == i) {
                    pointViews[i].setImageResource(R.drawable.gift_point_select_shape);
                } else {
                    if (GiftTypes.isFreeGiftType(panelType)) {
                        pointViews[i].setImageResource(R.drawable.gift_chat_point_unselect_shape);
                    } else {
                        pointViews[i].setImageResource(R.drawable.gift_point_unselect_shape);
                    }
                }
            }
        } else {
            setSelectPagePoint(selectedIndex);
        }
    }

    /**
     * Recolours the existing dots for selectedIndex, or hands over to setPointLayout when the dots
     * are missing or out of date.
     */
    private void setSelectPagePoint(int selectedIndex) {
        int pageSize = 0;
        if (pointViews != null) {
            pageSize = pointViews.length;
        }
        if (pageCount != pageSize || pageSize <= 0) {
            setPointLayout(selectedIndex);
        } else {
            for (int i = 0; i < pageCount; i++) {
                if (selectedIndex == i) {
                    pointViews[i].setImageResource(R.drawable.gift_point_select_shape);
                } else {
                    if (GiftTypes.isFreeGiftType(panelType)) {
                        pointViews[i].setImageResource(R.drawable.gift_chat_point_unselect_shape);
                    } else {
                        pointViews[i].setImageResource(R.drawable.gift_point_unselect_shape);
                    }
                }
            }
        }
    }

    public void setRequestParams(String requestTag, String requestKey) {
        this.requestKey = requestKey;
        this.requestTag = requestTag;
    }

    @Override
    public void setLoadedTrue(boolean isInit) {
        super.setLoadedTrue(isInit);
        if (firstLoad) {
            firstLoad = false;
            this.requestData(true);
        }
        this.requestData(false);
    }

    /**
     * Item count of the shown page's adapter, or 0 before any load or when the index is past the
     * last adapter.
     */
    public int getCount() {
        if (adapters == null || adapters.length <= currentPageIndex) {
            return 0;
        }
        GiftAdapter adapter = adapters[currentPageIndex];
        return adapter.getItemCount();
    }

    public GiftComponent getCurComponent() {
        return curGiftComponent;
    }

    public GiftEntity getCurGiftEntity() {
        return curGiftEntity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Needs the pages from loadGifts to exist for position; the press animation gets that page's
     * holder map and gift list, then the dots move.
     */
    @Override
    public void onPageSelected(final int position) {
        this.currentPageIndex = position;
        GiftPressAnimator.playPressAnimations(position, adapters[currentPageIndex].getHolderMap(), adapters[currentPageIndex].getGiftList());
        setSelectPagePoint(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Changes the selected component without touching curGiftEntity or notifying the listener.
     */
    public void setCurGiftComponent(GiftComponent curGiftComponent) {
        this.curGiftComponent = curGiftComponent;
    }

    /**
     * Free-gift types take effect at once on existing adapters and the empty view; any type of
     * zero or more also reaches pages built later by loadGifts.
     */
    public void setGiftPanelType(int panelType) {
        this.panelType = panelType;
        refreshPanelType();
    }

    public void setItemClickListener(GiftLoadListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnGiftChangeListener(GiftPlayListener giftChangeListener) {
        this.giftChangeListener = giftChangeListener;
    }

    public void setSource(int source) {
        this.source = source;
    }

}
