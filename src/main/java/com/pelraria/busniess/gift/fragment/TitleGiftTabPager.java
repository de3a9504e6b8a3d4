/*
 * Shows title gifts as a paged grid in a ViewPager. Each page holds ten gifts in a five-column
 * RecyclerView with its own GiftAdapter, and a dot row marks the page shown. setLoadedTrue
 * requests the list through GiftListLoader with a TitleGiftLoadCallback, and loadGiftPages builds
 * the pages from a result, checks the first gift and starts the play listener. Request parameters
 * and listeners are read at request and rebuild time, so they need to be set first to take effect.
 */
package com.pelraria.busniess.gift.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.busniess.blindbox.callback.GiftLoadListener;
import com.pelraria.busniess.blindbox.callback.GiftPlayListener;
import com.pelraria.busniess.gift.adapter.GiftAdapter;
import com.pelraria.busniess.gift.adapter.GiftPageAdapter;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.gift.cache.GiftTypes;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class TitleGiftTabPager extends BasePager implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    /**
     * Label for missing data; free panel types give it a different top drawable in
     * refreshBackpackState.
     */
    TextView emptyView;
    /**
     * Dot views, one per page, rebuilt when their count stops matching pageCount.
     */
    private ImageView[] pointViews;
    /**
     * Filled by setRequestParams together with requestId and sent with every request.
     */
    private String requestType;
    private String requestId;
    GiftPlayListener giftChangeListener;
    GiftLoadListener itemClickListener;
    /**
     * Indexed by page number; null until a non-empty list has been loaded.
     */
    GiftAdapter[] adapters;
    /**
     * Index of the visible page: 0 after a rebuild, then whatever onPageSelected reports; getCount
     * depends on it.
     */
    int currentPage;
    /**
     * Number of pages, the gift count over ten rounded up, and the dot count expected.
     */
    private int pageCount;
    GiftEntity curGiftEntity;
    /**
     * Chosen during a load only while a play listener is attached; setCurGiftComponent can replace
     * it.
     */
    GiftComponent curComponent;
    String currentTabKey;
    /**
     * Mapped by GiftTypes.toGiftTypeCode into each request's type code; 0 after the XML
     * constructor unless setSource is called.
     */
    private int source;
    /**
     * 当前位置
     */
    int selectedIndex;
    /**
     * Cleared to 0 on each rebuild along with selectedIndex.
     */
    int selectedPosition;
    /**
     * Lets only the first setLoadedTrue also ask for cached data.
     */
    private boolean firstLoad = true;

    public TitleGiftTabPager(@NonNull Context context, int source) {
        super(context);
        this.source = source;
        initView();
    }

    public TitleGiftTabPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Builds every page from scratch; a null or empty list, or no ViewPager, returns before
     * anything changes.
     */
    void loadGiftPages(List<GiftEntity> giftEntityList) {
        if (giftEntityList == null || giftEntityList.size() == 0 || viewPager == null) {
            return;
        }
        List<View> pageList = new ArrayList<>();
        // 11 gifts round up to 2 pages; 20 give exactly 2.
        pageCount = (int) Math.ceil(giftEntityList.size() * 1.0 / 10);
        // GiftPressAnimator gets the page count before the pages are made.
        GiftPressAnimator.allocateRow(pageCount);
        GiftEntity firstData = giftEntityList.get(0);
        // The first gift starts checked and current, and every selection field goes back to 0.
        firstData.setChecked(true);
        curGiftEntity = firstData;
        selectedPosition = 0;
        selectedIndex = 0;
        currentPage = 0;
        curComponent = null;
        // A component is only picked while a listener is attached; otherwise curComponent stays
        // null.
        if (giftChangeListener != null) {
            List<GiftComponent> giftComponents = firstData.getGiftComponents();
            if (firstData.isGiftComponent() && giftComponents != null && giftComponents.size() > 0) {
                int defIndex = StringUtils2.toInt(firstData.getDefaultIndexComponents());
                curComponent = defIndex < giftComponents.size() ? giftComponents.get(defIndex) : giftComponents.get(0);
            }
            giftChangeListener.onPlayStart();
        }
        // A new array, so adapters of a previous load are discarded.
        adapters = new GiftAdapter[pageCount];
        for (int i = 0; i < pageCount; i++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(params);
            recyclerView.setPadding(0, 0, DensityUtils.dpIntToPx(3), 0);
            recyclerView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            // Five columns with ten gifts a page lay out two rows per page.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            // Each adapter receives the complete list, its page index and the value 3, where the
            // Noble pager passes 1.
            GiftAdapter adapter = new GiftAdapter(getContext(), giftEntityList, i, 3);
            // Skipped while no panel type has been set, as it stays -1 until then.
            if (giftPanelType >= 0) {
                adapter.setSelectedIndex(giftPanelType);
            }
            recyclerView.setAdapter(adapter);
            adapters[i] = adapter;
            // Each page has its own click listener, all sharing the full list.
            adapter.setClickListener(new TitleGiftItemClickListener(
                    TitleGiftTabPager.this, giftEntityList));
            pageList.add(recyclerView);

        }
        GiftPageAdapter adapter = new GiftPageAdapter(pageList);
        viewPager.setAdapter(adapter);
        // With one page the dots are hidden but keep their space; otherwise they appear with page
        // 0 marked, and are rebuilt if the count changed.
        if (pageCount == 1) {
            pointLayout.setVisibility(INVISIBLE);
        } else {
            pointLayout.setVisibility(VISIBLE);
            setSelectPagePoint(0);
        }
        // Posts a TitleGiftInitRunnable to the main thread with a 500 ms delay.
        ThreadUtils2.getMainHandler().postDelayed(new TitleGiftInitRunnable(TitleGiftTabPager.this), 500);
    }

    /**
     * A new TitleGiftLoadCallback per request; the first argument 2 differs from the Noble pager's
     * 1.
     */
    private void requestGiftList(boolean hasCache) {
        int giftTypeCode = GiftTypes.toGiftTypeCode(source);
        String giftChannel = GiftTypes.getDefaultGiftChannel();
        TitleGiftLoadCallback listener = new TitleGiftLoadCallback(this);
        GiftListLoader.loadGiftList(2, giftTypeCode, requestId,
                requestType, giftChannel, hasCache, listener);
    }

    /**
     * Tagged with its page index and set 8 dp from the previous dot.
     */
    private ImageView createPointView(int index) {
        ImageView pointIv = new ImageView(getContext());
        pointIv.setTag(index);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtils.dpIntToPx(8);
        pointIv.setLayoutParams(layoutParams);
        return pointIv;
    }

    private void bindViews() {
        viewPager = findViewById(R.id.vpGift);
        pointLayout = findViewById(R.id.llPoint);
        emptyView = findViewById(R.id.tvDataNull);
        // Registering this pager makes onPageSelected update the dots and animations on every page
        // change.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Only free panel types act: the label drawable changes and, when pages exist, all adapters
     * get the type.
     */
    private void refreshBackpackState() {
        boolean isFree = GiftTypes.isFreeGiftType(giftPanelType);
        if (isFree) {
            emptyView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.ic_chat_gift_backpack_null, 0, 0);
        }
        if (isFree && adapters != null) {
            for (GiftAdapter adapter : adapters) {
                adapter.setSelectedIndex(giftPanelType);
            }
        }
    }

    /**
     * Stays -1 until setGiftPanelType runs, and loads ignore it while negative.
     */
    private int giftPanelType = -1;

    private void initView() {
        inflate(getContext(), R.layout.gift_pager_layout, this);
        bindViews();
    }

    private void setPointLayout(int index) {
        // A non-zero count equal to pageCount keeps the dots; any other count rebuilds them, e.g.
        // going from 1 page to 4.
        int count = pointViews == null ? 0 : pointViews.length;
        if (pageCount == count && count != 0) {
            setSelectPagePoint(index);
        } else {
            pointLayout.removeAllViews();
            pointViews = new ImageView[pageCount];
            boolean isFree = GiftTypes.isFreeGiftType(giftPanelType);
            // Unselected dots take the chat shape for free panel types and the plain shape
            // otherwise.
            for (int num = 0; num < pageCount; num++) {
                pointViews[num] = createPointView(num);
                pointLayout.addView(pointViews[num]);
                if (index == num) {
                    pointViews[num].setImageResource(R.drawable.gift_point_select_shape);
                } else {
                    if (isFree) {
                        pointViews[num].setImageResource(R.drawable.gift_chat_point_unselect_shape);
                    } else {
                        pointViews[num].setImageResource(R.drawable.gift_point_unselect_shape);
                    }
                }
            }
        }

    }

    /**
     * 更换选中点
     */
    private void setSelectPagePoint(int index) {
        // Stale or absent dots are rebuilt by setPointLayout, which calls back only once the
        // counts match and are non-zero, so the calls end.
        int count = pointViews == null ? 0 : pointViews.length;
        if (pageCount != count || count <= 0) {
            setPointLayout(index);
            return;
        }
        for (int num = 0; num < pageCount; num++) {
            if (index == num) {
                pointViews[num].setImageResource(R.drawable.gift_point_select_shape);
            } else {
                if (GiftTypes.isFreeGiftType(giftPanelType)) {
                    pointViews[num].setImageResource(R.drawable.gift_chat_point_unselect_shape);
                } else {
                    pointViews[num].setImageResource(R.drawable.gift_point_unselect_shape);
                }
            }
        }

    }

    /**
     * Stored swapped in name: channelId becomes requestType and roomId becomes requestId.
     */
    public void setRequestParams(String channelId, String roomId) {
        this.requestType = channelId;
        this.requestId = roomId;
    }

    @Override
    public void setLoadedTrue(boolean z) {
        super.setLoadedTrue(z);
        // The first call makes a cache-allowed request followed by an uncached one; every later
        // call makes only the uncached one.
        if (firstLoad) {
            firstLoad = false;
            requestGiftList(true);
        }
        requestGiftList(false);
    }

    /**
     * Counts items of the shown page's adapter; 0 if no pages exist or currentPage falls outside
     * the array.
     */
    public int getCount() {
        if (adapters != null && adapters.length > currentPage) {
            return adapters[currentPage].getItemCount();
        }
        return 0;
    }

    public GiftComponent getCurComponent() {
        return curComponent;
    }

    public GiftEntity getCurGiftEntity() {
        return curGiftEntity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The new page's press animations run, then its dot is marked.
        currentPage = position;
        GiftPressAnimator.playPressAnimations(position, adapters[currentPage].getHolderMap(),
                adapters[currentPage].getGiftList());
        setSelectPagePoint(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Overrides the component chosen while loading.
     */
    public void setCurGiftComponent(GiftComponent component) {
        this.curComponent = component;
    }

    /**
     * Saved before refreshBackpackState runs, so it and later loads use the new type.
     */
    public void setGiftPanelType(int giftPanelType) {
        this.giftPanelType = giftPanelType;
        refreshBackpackState();
    }

    public void setItemClickListener(GiftLoadListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnGiftChangeListener(GiftPlayListener listener) {
        this.giftChangeListener = listener;
    }

    public void setSource(int source) {
        this.source = source;
    }

}
