/*
 * Hosts two order-record pagers in a ViewPager under a tab indicator and tracks which pager is
 * current. pagerMap maps the key _ORDER2 to the pager at index 0 and _ORDER1 to the one at index
 * 1, and currentKey names the pager in view. The pause, resume and destroy callbacks and
 * selectPager pass loaded-state changes only to the current pager. initViews must run before
 * initData, because initData uses the bound ViewPager and indicator.
 */
package com.pelraria.busniess.mine.order.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.mine.order.pager.GetOrderRecordPager;
import com.pelraria.busniess.mine.order.pager.OrderRecordPager;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderManagerActivity extends BaseActivity {
    List<String> titles;
    /**
     * selectPager looks keys up by pager identity. If one pager sat under two keys, which key it
     * found would depend on HashMap order.
     */
    private HashMap<String, BasePager> pagerMap;
    private ArrayList<BasePager> pagers;
    /**
     * Key of the current pager; it starts as _ORDER2, matching index 0.
     */
    private String currentKey;
    private HomePagerAdapter pagerAdapter;
    private CommonNavigatorAdapter navigatorAdapter;

    ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private TitleBar titleBar;


    private OrderRecordPager orderPager;
    private GetOrderRecordPager getOrderPager;

    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_manager_activity);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pagerMap is built in initData, so this and the pause and resume callbacks expect
        // onCreate to have finished. containsKey skips the call when currentKey has no pager.
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).clearLoaded();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pagerMap.containsKey(currentKey)) {
            // Pausing passes true to setLoadedFalse, while a tab switch in selectPager passes
            // false.
            pagerMap.get(currentKey).setLoadedFalse(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).setLoadedTrue(true);
        }
    }

    private void initViews() {
        titleBar = findViewById(R.id.titleBar_setting);
        viewPager = findViewById(R.id.viewpage);
        magicIndicator = findViewById(R.id.magic_indicator);
        titleBar.setTitelText("我的订单");
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new BackClickListener(this));
        // The title bar background fades top to bottom from white to 0xFFF6F7F9.
        GradientDrawable drawable = DrawableUtils.createGradientDrawable(new float[]{
                0, 0, 0, 0, 0, 0, 0, 0
        },
                new int[]{
                        Color.WHITE,
                        0xFFF6F7F9
                }, GradientDrawable.Orientation.TOP_BOTTOM);
        titleBar.getTitleBarBackgroundView().setBackground(drawable);
    }

    private void initData() {
        titles = new ArrayList<>();
        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        orderPager = new OrderRecordPager(this);
        pagers.add(orderPager);
        // Indexes in pagers and titles must line up: index 0 is _ORDER2, titled 下单记录, and index 1
        // is _ORDER1, titled 接单记录.
        pagerMap.put("_ORDER2", orderPager);
        titles.add("下单记录");
        getOrderPager = new GetOrderRecordPager(this);
        pagers.add(getOrderPager);
        pagerMap.put("_ORDER1", getOrderPager);
        titles.add("接单记录");

        pagerAdapter = new HomePagerAdapter(pagers, titles);
        //ViewPager预加载
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        currentKey = "_ORDER2";

        // Runs after the adapter is set, because the indicator is bound to viewPager.
        initIndicator();

        Bundle data = getIntent().getExtras();
        // A curAcceptTab extra equal to _ORDER1 opens on index 1. Any other value, or no extras at
        // all, keeps index 0.
        if (data != null && data.containsKey("curAcceptTab") && TextUtils.equals("_ORDER1", data.getString("curAcceptTab"))) {
            viewPager.setCurrentItem(1);
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new OrderTabAdapter(this);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        com.pelraria.common.view.magicindicator.MagicIndicatorHelper.bind(magicIndicator, viewPager, new IndicatorPageChangeListener(this));
    }

    /**
     * Makes the pager at pos current. The old pager gets setLoadedFalse(false), then the map is
     * scanned for the key whose value is that very object. Example: pos 1 yields getOrderPager, so
     * currentKey becomes _ORDER1. A pos outside 0 to 1 makes pagers.get throw
     * IndexOutOfBoundsException before any state changes.
     */
    final void selectPager(int pos) {
        BasePager basePager = pagers.get(pos);
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).setLoadedFalse(false);
        }
        Iterator<Map.Entry<String, BasePager>> iterator = pagerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, BasePager> entry = iterator.next();
            String key = entry.getKey();
            BasePager pager = entry.getValue();
            if (basePager == pager) {
                currentKey = key;
                pager.setLoadedTrue(true);
                return;
            }
        }
    }

}
