/*
 * Privacy settings menu wired entirely in onCreate: the title bar gets a fixed title string and a
 * back listener holding this activity, and a single row gets a click listener that also holds this
 * activity.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.xyz.qingtian.R;

public class SysPrivacySettingActivity extends BaseActivity {

    private TitleBar titleBar;
    private RelativeLayout privacyLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sys_privacy_activity);
        titleBar = findViewById(R.id.titleBar_setting);
        titleBar.setTitelText("系统权限管理");
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new SysPrivacyBackListener(this));
        privacyLayout = findViewById(R.id.rl_privacy);
        privacyLayout.setOnClickListener(new SysPrivacyAppSettingsClickListener(this));

    }

}
