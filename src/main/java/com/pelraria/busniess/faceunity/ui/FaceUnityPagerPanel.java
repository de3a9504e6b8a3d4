/*
 * Bottom panel with a beauty tab and a filter tab in a ViewPager with a tab indicator, plus a seek
 * bar, value label and reset button used by the beauty tab. The listeners it creates share its
 * package-private fields: BeautySelectListener writes selectedFace and moves the seek bar,
 * BeautySeekListener reads selectedFace and writes through beautyPage, and the reset dialog
 * reaches beautyPage too. selectPage tracks the visible tab in the static currentTag. The engine
 * is handed in later through setOnFUControlListener.
 */
package com.pelraria.busniess.faceunity.ui;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import crypto.BeautyEngine;

import com.pelraria.business.common.view.widget.NoScrollViewPager;
import com.pelraria.busniess.faceunity.entity.FaceParam;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FaceUnityPagerPanel extends BasePager {

    FragmentActivity activity;
    //ViewPager
    NoScrollViewPager viewPager;
    //显示滑动值
    TextView progressText;
    //底部拖动条
    SeekBar seekBar;

    List<String> titles;
    private HashMap<String, BasePager> pageMap;
    private ArrayList<BasePager> pages;
    private static final String PAGE_TAG_FACE_BEAUTY = "page_tag_beauty";
    private static final String PAGE_TAG_FILTER = "page_tag_filter";
    private static String currentTag;

    private MagicIndicator indicator;

    FaceBeautyFrameLayout beautyPage;
    private FaceFilterFrameLayout filterPage;
    private HomePagerAdapter pagerAdapter;
    private TextView resetButton;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Beauty item the seek bar edits; while it is null, seek bar changes only move the label.
     */
    FaceParam selectedFace;


    public FaceUnityPagerPanel(FragmentActivity act) {
        super(act);
        activity = act;
        init(act);
    }


    private void init(FragmentActivity context) {
        FrameLayout.inflate(context, R.layout.fragment_faceunity_panel, this);
        bindViews();
        setupPages();
    }

    private void bindViews() {
        // 控制面板
        viewPager = findViewById(R.id.vp_panel);

        progressText = findViewById(R.id.tv_seekbar_progress);
        seekBar = findViewById(R.id.sb_beauty);

        indicator = findViewById(R.id.magic_indicator);
        resetButton = findViewById(R.id.tv_beauty_reset);
    }


    /**
     * Marks the tab at this position as loaded and the previously current one as unloaded, finding
     * the tag by matching the instance in pageMap. While currentTag is null it matches no page, so
     * only the new tab is flagged.
     */
    final void selectPage(int position) {
        BasePager p = pages.get(position);

        if(pageMap.containsKey(currentTag)){
            pageMap.get(currentTag).setLoadedFalse(false);
        }
        Iterator<Map.Entry<String, BasePager>> iterable = pageMap.entrySet().iterator();
        while (iterable.hasNext()) {

            Map.Entry<String, BasePager> entry = iterable.next();
            String key = entry.getKey();

            BasePager pager = entry.getValue();
            if (p == pager) {
                currentTag = key;
                pager.setLoadedTrue(true);
                break;
            }

        }
        updateControlsVisibility();
    }

    private void setupPages() {
        titles = new ArrayList<>();
        pageMap = new HashMap<>();
        pages = new ArrayList<>();

        // pages and titles are filled in the same order, so index 0 is the beauty tab and index 1
        // the filter tab for the pager adapter.
        beautyPage = new FaceBeautyFrameLayout(activity);
        filterPage = new FaceFilterFrameLayout(activity);

        pages.add(beautyPage);
        pageMap.put(PAGE_TAG_FACE_BEAUTY, beautyPage);
        titles.add("美颜");

        pages.add(filterPage);
        pageMap.put(PAGE_TAG_FILTER, filterPage);
        titles.add("滤镜");


        pagerAdapter = new HomePagerAdapter(pages, titles);
        //设置viewpager可缓存2个pager
        viewPager.setOffscreenPageLimit(2);
        //设置适配器
        viewPager.setAdapter(pagerAdapter);
        setupIndicator();
        // Must precede the callback registration below, because that registration at once calls
        // setProgress through BeautySelectListener, and the label and engine value follow only if
        // this listener is already in place.
        seekBar.setOnSeekBarChangeListener(new BeautySeekListener(this));
        resetButton.setOnClickListener(new ResetClickListener(this));
        beautyPage.setFaceBeautyCallBack(new BeautySelectListener(this));
    }

    private void setupIndicator() {
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setScrollPivotX(0.65f);
        navigator.setAdjustMode(false);

        navigator.setItemRightInterval(DensityUtils.dpIntToPx(10));
        navigatorAdapter = new PanelNavigatorAdapter(this);
        navigator.setAdapter(navigatorAdapter);
        //设置导航
        indicator.setNavigator(navigator);
        //使指示器绑定viewPager
        MagicIndicatorHelper.bind(indicator, viewPager, new PanelPageChangeListener(this));

    }

    private void updateControlsVisibility() {
        // The controls are hidden whenever currentTag is null or the filter tag.
        int state = TextUtils.equals(PAGE_TAG_FACE_BEAUTY, currentTag) ? VISIBLE : INVISIBLE;
        seekBar.setVisibility(state);
        progressText.setVisibility(state);
        resetButton.setVisibility(state);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();

    }

    public void setOnFUControlListener(@NonNull BeautyEngine engine) {
        for (int i = 0; i < pages.size(); i++) {
            // Each tab receives the engine, and the filter tab then restores its filter;
            // applyAllFaces re-sends the beauty values skipped while controller was null, once per
            // pass of this loop.
            BasePager pager = pages.get(i);
            if (pager instanceof FaceUnityBaseFrameLayout) {
                FaceUnityBaseFrameLayout layout = (FaceUnityBaseFrameLayout) pager;
                layout.setOnFUControlListener(engine);
                beautyPage.applyAllFaces();
            }

        }
    }

}
