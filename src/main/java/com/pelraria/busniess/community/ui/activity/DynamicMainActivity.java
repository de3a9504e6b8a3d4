/*
 * Hosts the community pager as a full-screen activity under a transparent title bar. onCreate
 * inserts the pager and styles the bar. It then sets up the publish callbacks and requests the
 * publish button status and the unread count. Pause, resume and destroy are forwarded to the
 * pager.
 */
package com.pelraria.busniess.community.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.main.view.pager.MainCommunityPager;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.community.api.DynamicApi2;
import com.pelraria.busniess.community.api.PublishApi;
import com.pelraria.community.publish.service.DynamicPublishConfig;
import com.xyz.qingtian.R;

public class DynamicMainActivity extends BaseActivity {

    private RelativeLayout rootLayout;
    private MainCommunityPager communityPager;
    private TitleBar titleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_main_activity);
        communityPager = new MainCommunityPager(this);
        rootLayout = findViewById(R.id.ll_root);
        // Added at index 0 so it is drawn beneath the layout's other children, such as the title
        // bar.
        rootLayout.addView(communityPager, 0, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        titleBar = findViewById(R.id.titleBar);
        // The bar and status bar are transparent and the divider is hidden, so the pager content
        // shows through.
        titleBar.setBackgroundColor(ResourceUtils.getColor2(R.color.transparent));
        titleBar.setCustomStatusBarColor(ResourceUtils.getColor2(R.color.transparent));
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new DynamicMainTitleBarListener(this));
        DynamicPublishConfig.initCallback();
        PublishApi.loadPublishButtonStatus();
        DynamicApi2.fetchUnreadCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the pager release what it has loaded when the activity goes away.
        communityPager.clearLoaded();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pager flags are cleared on pause and set again on resume, so the pager tracks whether
        // this screen is in front.
        communityPager.setLoadedFalse(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        communityPager.setLoadedTrue(true);
    }
}
