/*
 * Shows a system permission management screen whose single row opens this app's page in the system
 * application settings. The title bar's left button finishes the activity.
 */
package com.pelraria.busniess.mine.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.xyz.qingtian.R;

public class PrivacySettingActivity extends BaseActivity {
    private TitleBar titleBar;
    private RelativeLayout privacyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_activity);
        titleBar = findViewById(R.id.titleBar_setting);
        titleBar.setTitelText("系统权限管理");
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new TitleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        privacyLayout = findViewById(R.id.rl_privacy);
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackMethodHook.onClick(v);
                // 打开本应用的系统设置详情页
                Uri uri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                startActivity(intent);
            }
        });
    }
}
