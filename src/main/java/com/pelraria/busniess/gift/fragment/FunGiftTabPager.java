/*
 * Gift tab page that loads a gift list and lays it out as swipeable pages of up to ten gifts, one
 * five-column RecyclerView grid per page inside a ViewPager, with a row of dots marking the
 * current page. setLoadedTrue starts loads through GiftListLoader, and each result is handed to a
 * FunGiftDataListener. fillPages, also reachable through the static loadGiftPages, rebuilds all
 * pages, resets the selection to the first gift and tells the GiftPlayListener. Selection state
 * lives in package-visible fields: current gift, component, positions, page index, adapters and
 * listeners. Views are inflated and bound in both constructors, so they exist before any load.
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

import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.gift.cache.GiftTypes;
import com.pelraria.busniess.blindbox.callback.GiftLoadListener;
import com.pelraria.busniess.blindbox.callback.GiftPlayListener;
import com.pelraria.busniess.gift.adapter.GiftAdapter;
import com.pelraria.busniess.gift.adapter.GiftPageAdapter;
import com.pelraria.busniess.gift.entity.GiftComponent;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class FunGiftTabPager
        extends BasePager
        implements ViewPager.OnPageChangeListener
{
    private ViewPager viewPager;
    private LinearLayout pointLayout;
    /**
     * Bound from R.id.tvDataNull; updateEmptyView changes its top drawable.
     */
    TextView emptyView;
    /**
     * Page count from the last fillPages; the dot row is rebuilt whenever its dot count differs
     * from this.
     */
    private int pageCount;
    GiftEntity curGiftEntity;
    GiftComponent curComponent;
    /**
     * lastPosition and selectedPosition are reset to 0 by fillPages, marking the first gift as
     * selected.
     */
    int lastPosition;
    int selectedPosition;
    private String tag;
    private String scene;
    /**
     * Stays -1 until setGiftPanelType; a negative value means new adapters are not given a
     * selected index.
     */
    private int panelType = -1;
    private int source;
    GiftAdapter[] adapters;
    /**
     * Makes only the first setLoadedTrue also request cached data.
     */
    private boolean firstLoad = true;
    /**
     * Index of the page the ViewPager shows; getCount and onPageSelected read the adapter at this
     * index.
     */
    int pageIndex;
    String dataTag;
    private ImageView[] pointViews;
    GiftPlayListener giftChangeListener;
    GiftLoadListener itemClickListener;

    /**
     * source becomes the gift type code in loadGifts; the XML constructor leaves it at 0 until
     * setSource is called.
     */
    public FunGiftTabPager(@NonNull Context context, int source) {
        super(context);
        this.source = source;
        initView();
    }

    public FunGiftTabPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Static entry to fillPages for other classes of the package; the raw List is passed on
     * unchecked, so its elements must be GiftEntity.
     */
    static void loadGiftPages(FunGiftTabPager pager, List list) {
        pager.fillPages(list);
    }

    void fillPages(List<GiftEntity> gifts) {
        // Null or empty data, or a ViewPager that was not bound, leaves the current pages as they
        // are.
        if ((gifts == null) || (gifts.size() == 0)) {
            return;
        }
        if (viewPager == null) {
            return;
        }
        ArrayList<View> pageViews = new ArrayList<>();
        double d = gifts.size();
        // Ten gifts per page, rounded up: 23 gifts give ceil(2.3) = 3 pages, and 10 gifts give 1.
        pageCount = ((int) Math.ceil(d * 1.0D / 10.0D));
        // GiftPressAnimator.allocateRow receives the page count before any page is built.
        GiftPressAnimator.allocateRow(pageCount);
        GiftEntity firstGift = gifts.get(0);
        // The first gift becomes the selection; checked flags on the other gifts are not cleared
        // here.
        firstGift.setChecked(true);
        curGiftEntity = firstGift;
        selectedPosition = 0;
        lastPosition = 0;
        pageIndex = 0;
        curComponent = null;
        // curComponent is only chosen when a GiftPlayListener is set; without one it stays null.
        if (giftChangeListener != null) {
            List components = firstGift.getGiftComponents();
            if ((firstGift.isGiftComponent()) && (components != null) && (components.size() > 0)) {
                // The default index comes from the gift's string value: with three components,
                // index 2 picks the third and index 5 falls back to the first.
                int i = StringUtils2.toInt(firstGift.getDefaultIndexComponents());
                curComponent = (GiftComponent) (i < components.size() ? components.get(i) : components.get(0));
            }
            giftChangeListener.onPlayStart();
        }
        // Each page gets its own GiftAdapter over the full gift list plus the page number j.
        adapters = new GiftAdapter[pageCount];
        int j = 0;
        for (; j < pageCount; j++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setPadding(0, 0, DensityUtils.dpIntToPx(3), 0);
            recyclerView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            GiftAdapter adapter = new GiftAdapter(getContext(), gifts, j, 4);
            // A panel type of 0 or more is passed to each new adapter; updateEmptyView covers
            // adapters that already exist when the type is set later.
            int i = panelType;
            if (i >= 0) {
                adapter.setSelectedIndex(i);
            }
            recyclerView.setAdapter(adapter);
            adapters[j] = adapter;
            // The listeners of all pages are given the same gifts list object.
            adapter.setClickListener(new FunGiftItemClickListener(this, gifts));

            pageViews.add(recyclerView);
        }
        GiftPageAdapter pageAdapter = new GiftPageAdapter(pageViews);
        viewPager.setAdapter(pageAdapter);
        // With one page the dots are hidden (INVISIBLE, which keeps their space). Otherwise
        // the first dot is selected.
        if (pageCount == 1) {
            pointLayout.setVisibility(View.INVISIBLE);
        } else {
            pointLayout.setVisibility(View.VISIBLE);
            setSelectPagePoint(0);
        }
        // After 500 ms a FunGiftFirstPageTask for this pager is posted to the main-thread handler.
        ThreadUtils2.getMainHandler().postDelayed(new FunGiftFirstPageTask(this), 500L);
    }

    /**
     * useCache is passed through unchanged, and source is turned into a gift type code. scene and
     * tag come from setSceneInfo, so that must be called before the pager loads.
     */
    private void loadGifts(boolean useCache) {
        GiftListLoader.loadGiftList(3, GiftTypes.toGiftTypeCode(source), tag, scene, GiftTypes.getDefaultGiftChannel(), useCache, new FunGiftDataListener(this));
    }

    /**
     * Each dot carries its page index as view tag and an 8 dp left margin; the caller sets its
     * image.
     */
    private ImageView createPointView(int position) {
        ImageView pointView = new ImageView(getContext());
        pointView.setTag(position);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtils.dpIntToPx(8);
        pointView.setLayoutParams(layoutParams);
        return pointView;
    }

    /**
     * The pager registers itself as page change listener, so onPageSelected runs on each page
     * change.
     */
    private void bindViews() {
        viewPager = ((ViewPager) findViewById(R.id.vpGift));
        pointLayout = ((LinearLayout) findViewById(R.id.llPoint));
        emptyView = ((TextView) findViewById(R.id.tvDataNull));
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Only a free gift panel type changes anything: the empty view gets the backpack drawable and
     * each existing adapter receives the panel type as selected index.
     */
    private void updateEmptyView() {
        if (GiftTypes.isFreeGiftType(panelType)) {
            emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_chat_gift_backpack_null, 0, 0);
            if (adapters != null) {
                int length = this.adapters.length;
                for(int i = 0;i < length;i++){
                    GiftAdapter adapter = this.adapters[i];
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
     * Rebuilds the whole dot row when its size differs from pageCount; otherwise it only recolors
     * through setSelectPagePoint.
     */
    private void setPointLayout(int selected) {
        int i;
        if (pointViews == null) {
            i = 0;
        } else {
            i = pointViews.length;
        }
        if ((pageCount == i) && (i != 0)) {
            setSelectPagePoint(selected);
        } else {
            int j = 0;
            pointLayout.removeAllViews();
            pointViews = new ImageView[pageCount];
            while (j < pageCount) {
                pointViews[j] = createPointView(j);
                pointLayout.addView(pointViews[j]);
                // The selected dot uses the select shape; other dots use the chat variant on free
                // gift panels and the plain shape elsewhere.
                if (selected == j) {
                    pointViews[j].setImageResource(R.drawable.gift_point_select_shape);
                } else if (GiftTypes.isFreeGiftType(panelType)) {
                    pointViews[j].setImageResource(R.drawable.gift_chat_point_unselect_shape);
                } else {
                    pointViews[j].setImageResource(R.drawable.gift_point_unselect_shape);
                }
                j++;
            }
        }
    }

    /**
     * Recolors the dots when their count equals pageCount and is above zero; otherwise
     * setPointLayout rebuilds them already colored. After a rebuild the sizes match, and with
     * pageCount 0 an empty row is built, so the two methods do not keep calling each other.
     */
    private void setSelectPagePoint(int selected) {
        int i;
        if (pointViews == null) {
            i = 0;
        } else {
            i = pointViews.length;
        }
        if ((pageCount == i) && (i > 0)) {
            for (i = 0; i < pageCount; i++) {
                if (selected == i) {
                    pointViews[i].setImageResource(R.drawable.gift_point_select_shape);
                } else if (GiftTypes.isFreeGiftType(panelType)) {
                    pointViews[i].setImageResource(R.drawable.gift_chat_point_unselect_shape);
                } else {
                    pointViews[i].setImageResource(R.drawable.gift_point_unselect_shape);
                }
            }
        } else {
            setPointLayout(selected);
        }
    }

    public void setSceneInfo(String scene, String tag) {
        this.scene = scene;
        this.tag = tag;
    }

    /**
     * The first call loads twice, cached then fresh; each later call loads fresh only. The flag is
     * cleared before the cached load starts.
     */
    @Override
    public void setLoadedTrue(boolean loaded) {
        super.setLoadedTrue(loaded);
        if (firstLoad) {
            firstLoad = false;
            loadGifts(true);
        }
        loadGifts(false);
    }

    /**
     * Item count of the page now shown, or 0 before any pages exist or when pageIndex is past the
     * last adapter.
     */
    public int getCount() {
        GiftAdapter[] pageAdapters = this.adapters;
        if ((pageAdapters != null) && (pageAdapters.length > pageIndex)) {
            return pageAdapters[pageIndex].getItemCount();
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
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Expects adapters to hold an entry at position, as fillPages builds one per page. Records the
     * page for getCount, runs that page's press animations and moves the selected dot.
     */
    @Override
    public void onPageSelected(int position) {
        pageIndex = position;
        GiftPressAnimator.playPressAnimations(position, adapters[pageIndex].getHolderMap(), adapters[pageIndex].getGiftList());
        setSelectPagePoint(position);
    }

    public void setCurGiftComponent(GiftComponent component) {
        curComponent = component;
    }

    /**
     * Reapplies the type to built adapters via updateEmptyView; adapters built later get it from
     * fillPages when it is 0 or more.
     */
    public void setGiftPanelType(int type) {
        panelType = type;
        updateEmptyView();
    }

    public void setItemClickListener(GiftLoadListener listener) {
        itemClickListener = listener;
    }

    public void setOnGiftChangeListener(GiftPlayListener listener) {
        giftChangeListener = listener;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
