/*
 * Shows the backpack gift list as swipeable pages of ten gifts each, with a row of dots marking
 * the shown page and a text shown when the list is empty. setLoadedTrue calls requestData, which
 * sets the empty text from what is already loaded and then asks GiftListLoader.fetchGiftList for
 * the list through a GiftBackPackDataCallback bound to this pager. loadGifts builds one
 * RecyclerView grid and one GiftAdapter per page and makes the first gift the selection.
 * curGiftEntity and curGiftComponent hold that selection; loadGifts, removeGift and clearGifts
 * reset it and report to the GiftPlayListener. Page changes update currentPageIndex, which picks
 * the adapter in removeGift, getCount and onPageSelected.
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
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.gift.cache.GiftTypes;
import com.pelraria.busniess.blindbox.callback.GiftLoadListener;
import com.pelraria.busniess.blindbox.callback.GiftMarkerListener;
import com.pelraria.busniess.blindbox.callback.GiftPlayListener;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class GiftBackPackTabPager extends BasePager implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    /**
     * One indicator dot per page; setPointLayout rebuilds it whenever its length differs from
     * pageCount, so after a rebuild the two match.
     */
    private ImageView[] pointViews;
    TextView nullDataView;

    private String requestTag;
    private String requestKey;

    /**
     * Page count from the last loadGifts at ten gifts per page; compared with the dot count and
     * with the count removeGift recomputes.
     */
    private int pageCount;

    /**
     * -1 means no panel type is set: loadGifts passes the type to new adapters only when it is
     * zero or more, and free-gift types also change the empty-view icon and the unselected dot
     * drawable.
     */
    private int panelType = -1;

    /**
     * Index of the shown page, used to pick the adapter; taken from the ViewPager in loadGifts and
     * set again on each page change.
     */
    int currentPageIndex;
    int pageOffsetIndex;
    int scrollState;

    private GiftMarkerListener settingsListener;
    /**
     * One adapter per page in page order; null until the first loadGifts, which is why the clear,
     * refresh and count methods check it.
     */
    GiftAdapter[] adapters;
    GiftEntity curGiftEntity;
    GiftComponent curGiftComponent;
    GiftLoadListener itemClickListener;

    GiftPlayListener giftChangeListener;

    private int source;

    /**
     * source picks the gift type code that requestData sends.
     */
    public GiftBackPackTabPager(@NonNull Context context, int source) {
        super(context);
        this.source = source;
        initView();
    }

    /**
     * source stays 0 here unless setSource is called before data is requested.
     */
    public GiftBackPackTabPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Returns on a null or empty list or a missing ViewPager, so in those cases the earlier pages
     * stay in place.
     */
    final void loadGifts(List<GiftEntity> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (viewPager == null){
            return;
        }
        pageOffsetIndex = 0;
        scrollState = 0;

        List<View> viewList = new ArrayList<>();
        // 每页礼物配置
        int rows = 1;
        int size = 5;
        // Ten gifts per page (1 row setting × 5 columns × 2); the grid below uses five columns.
        int maxCounts = rows * size * 2;

        // Rounds up, e.g. 23 gifts give ceil(2.3) = 3 pages and exactly 10 gifts give 1.
        pageCount = (int) Math.ceil(dataList.size() * 1.0 / maxCounts);

        GiftPressAnimator.allocateRow(pageCount);

        // 设置当前选中的礼物
        GiftEntity giftEntity = dataList.get(0);
        giftEntity.setChecked(true);
        curGiftEntity = giftEntity;
        // Without a listener curGiftComponent keeps its old value; with one, it becomes the gift's
        // first component, or null when the gift has none, before onPlayStart fires.
        if (giftChangeListener != null) {
            List<GiftComponent> giftList = curGiftEntity.getGiftComponents();
            curGiftComponent = (giftList == null || giftList.size() <= 0) ? null : giftList.get(0);
            giftChangeListener.onPlayStart();
        }

        adapters = new GiftAdapter[pageCount];
        for (int i = 0; i < pageCount; i++) {
            RecyclerView pagerView = new RecyclerView(getContext());
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            pagerView.setPadding(0, 0, DensityUtils.dpIntToPx(3), 0);
            pagerView.setLayoutParams(layoutParams);
            pagerView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            pagerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), size);
            pagerView.setLayoutManager(layoutManager);
            // Each page adapter receives the whole list plus its page index rather than a sublist.
            GiftAdapter adapter = new GiftAdapter(getContext(), dataList, i, 2);
            if (panelType >= 0) {
                adapter.setSelectedIndex(panelType);
            }
            pagerView.setAdapter(adapter);
            adapters[i] = adapter;
            // Each page gets its own click listener bound to this pager and the same list.
            adapter.setClickListener(new GiftBackPackItemClickListener(this, dataList));
            viewList.add(pagerView);
        }

        GiftPageAdapter giftPageAdapter = new GiftPageAdapter(viewList);
        viewPager.setAdapter(giftPageAdapter);

        // One page hides the dots with INVISIBLE, which keeps their space in the layout; more
        // pages mark the first dot as selected.
        if (pageCount == 1) {
            pointLayout.setVisibility(INVISIBLE);
        } else {
            pointLayout.setVisibility(VISIBLE);
            setSelectPagePoint(0);
        }

        // Read back from the ViewPager after the new page adapter is set, rather than assumed to
        // be 0.
        currentPageIndex = viewPager.getCurrentItem();
        // Queues a GiftBackPackFirstPageTask for this pager on the main thread, 500 ms after the
        // pages are set.
        ThreadUtils2.getMainHandler().postDelayed(new GiftBackPackFirstPageTask(this), 500);

    }

    /**
     * Its image is set by the caller; the tag holds the page index and the 8 dp left margin spaces
     * the dots apart.
     */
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
     * Empties each page's gift list in place and refreshes it, skipping lists that are null or
     * already empty, then drops the selection and reports progress value 2; pages and dots are not
     * rebuilt.
     */
    final void clearGifts() {
        if (adapters == null) {
            return;
        }
        for (GiftAdapter adapter : adapters) {
            if (adapter.getGifts() == null || adapter.getGifts().size() <= 0) {
                continue;
            }
            adapter.getGifts().clear();
            adapter.notifyDataSetChanged();
        }
        curGiftEntity = null;
        curGiftComponent = null;
        if (giftChangeListener != null) {
            giftChangeListener.onPlayProgress(2);
        }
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
     * Decides the empty message from the first page's count before fetching: with no adapters or
     * an empty first page the message shows, otherwise it is hidden.
     */
    private void requestData() {
        int count = 0;
        if (adapters != null && adapters.length > 0) {
            count = adapters[0].getItemCount();
        }
        if (count > 0) {
            nullDataView.setVisibility(GONE);
        } else {
            nullDataView.setVisibility(VISIBLE);
            nullDataView.setText(ResourceUtils.getResourceString(R.string.gift_str_gift_backpack_null));
        }
        GiftListLoader.fetchGiftList(GiftTypes.toGiftTypeCode(source), requestKey, requestTag, new GiftBackPackDataCallback(this));
    }

    /**
     * Rebuilds every dot when none exist or their count differs from pageCount, giving
     * selectedIndex the selected drawable and the rest the unselected one for the panel type;
     * otherwise it only recolours through setSelectPagePoint, and since a rebuild makes the counts
     * match, the two methods do not loop.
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
     * Recolours the existing dots for selectedIndex; when the dots are missing or their count is
     * out of date it hands over to setPointLayout to rebuild them.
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

    /**
     * 移除指定礼物
     */
    public void removeGift(GiftEntity giftEntity) {
        if (adapters == null || adapters.length < currentPageIndex) {
            return;
        }
        // Removes the gift from the list held by the current page's adapter; every page is then
        // refreshed because loadGifts gave each adapter the same list.
        List<GiftEntity> dataList = adapters[currentPageIndex].getGifts();
        dataList.remove(giftEntity);

        for (GiftAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }

        // With nothing left, the selection is cleared, the empty message shows and progress value
        // 2 is reported, but the pages are not rebuilt.
        final boolean isEmpty = dataList.size() <= 0;
        if (isEmpty) {
            //说明暂无礼物
            curGiftEntity = null;
            curGiftComponent = null;
            nullDataView.setVisibility(VISIBLE);
            nullDataView.setText(ResourceUtils.getResourceString(R.string.gift_str_gift_backpack_null));
            if (giftChangeListener != null) {
                giftChangeListener.onPlayProgress(2);
            }
        } else {
            // Otherwise the first remaining gift becomes the selection, whichever gift was
            // removed.
            GiftEntity itemData = dataList.get(0);
            itemData.setChecked(true);
            curGiftEntity = itemData;
            if (giftChangeListener != null) {
                List<GiftComponent> list = curGiftEntity.getGiftComponents();
                curGiftComponent = (list == null || list.size() <= 0) ? null : list.get(0);
                giftChangeListener.onPlayStart();
            }

            int rows = 1;
            int size = 5;
            int maxCounts = rows * size * 2;

            // Pages are rebuilt only when the page count changes, e.g. 11 to 10 gifts goes from
            // ceil(1.1) = 2 pages to 1, while 9 to 8 keeps one page and relies on the refresh
            // above.
            int pageTempCount = (int) Math.ceil(dataList.size() * 1.0 / maxCounts);
            if (pageCount != pageTempCount) {
                loadGifts(dataList);
            }
        }

        // Reset after every removal, also in the branch that did not call loadGifts.
        scrollState = 0;
        pageOffsetIndex = 0;
    }

    public void setRequestParams(String requestTag, String requestKey) {
        this.requestTag = requestTag;
        this.requestKey = requestKey;
    }

    /**
     * Fetches the list each time the pager is marked loaded, not only the first time.
     */
    @Override
    public void setLoadedTrue(boolean isInit) {
        super.setLoadedTrue(isInit);
        this.requestData();
    }

    public void initPageId() {
        if (adapters == null) {
            return;
        }
        for (GiftAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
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

    public void setISmallGiftGroupViewParams(GiftMarkerListener settingsListener) {
        this.settingsListener = settingsListener;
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
