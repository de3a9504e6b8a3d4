/*
 * Account security menu with two rows. The cancellation row opens the H5 page at
 * UrlConfig.rechargeUrl, and the appeal row launches AccountAppealActivity. Both taps are reported
 * to the click tracker and pass through the shared click throttle before navigating.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private RelativeLayout cancellationItem, appealItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        initViews();
    }
    
    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitelText(getString(R.string.account_security));
        // The title bar's bottom divider is hidden on this screen.
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new AccountSecurityBackListener(this));
        
        cancellationItem = (RelativeLayout) findViewById(R.id.rl_account_cancellation);
        appealItem = (RelativeLayout) findViewById(R.id.rl_account_appeal);
        
        cancellationItem.setOnClickListener(this);
        appealItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Tracking runs before the throttle, so a throttled tap is still recorded but does not
        // navigate.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_account_cancellation:
                // Opens a web page through the app navigator rather than a native screen.
                AppNavigator.openH5Url(this, UrlConfig.rechargeUrl);
                break;
            case R.id.rl_account_appeal:
                ActivityNavigator.launchActivity(this, AccountAppealActivity.class);
                break;
        }
    }
}
