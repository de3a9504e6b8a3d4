/*
 * Hosts a MainLiveTabPager inside ll_root, under a title bar whose left button finishes the
 * activity. The pager's loaded state follows the lifecycle: onResume calls setLoadedTrue, onPause
 * calls setLoadedFalse and onDestroy calls clearLoaded, each after the superclass call.
 */
package com.pelraria.busniess.live.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.main.view.pager.MainLiveTabPager;
import com.pelraria.common.view.widget.TitleBar;
import com.xyz.qingtian.R;

public class LiveMainActivity extends BaseActivity {

    private MainLiveTabPager tabPager;

    private LinearLayout rootLayout;

    private TitleBar titleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_main_activity);
        // Created in code rather than inflated, so it has to be added to ll_root by hand after
        // setContentView.
        tabPager = new MainLiveTabPager(this);
        rootLayout = findViewById(R.id.ll_root);
        // The pager fills ll_root.
        rootLayout.addView(tabPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitelText("交友");
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(
                new TitleBar.OnLeftBtnClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tabPager was assigned in onCreate, which runs before onDestroy can be called.
        tabPager.clearLoaded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tabPager.setLoadedFalse(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabPager.setLoadedTrue(true);
    }
}
