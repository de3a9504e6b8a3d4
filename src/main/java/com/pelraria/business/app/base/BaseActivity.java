/*
 * Base activity that adds app-wide behaviour on top of the swipe-back base class. It keeps the
 * screen on, pushes itself onto ActivityStack in onCreate and pops itself in onDestroy. It also
 * applies matching slide transitions on start and finish, pins the font scale to the default, and
 * passes one pending permission callback the next permission result.
 */
package com.pelraria.business.app.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.app.AnimRes;
import com.pelraria.app.ColorResources;
import com.pelraria.domain.ActivityStack;
import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.StatusBarHelper;

/**
 * Activity基类
 */
public class BaseActivity extends SwipeBackBySystemActivity {

    public Activity currentActivity;
    private PermissionCallback pendingPermissionCallback;

    /**
     * 设置权限回调
     */
    public void setPermissionCallback(PermissionCallback callback) {
        // The callback is one-shot: onRequestPermissionsResult clears it after using it.
        this.pendingPermissionCallback = callback;
    }

    /**
     * 设置状态栏样式
     */
    public void setLightStatusBar(boolean isWhiteFont) {
        // On M and later, true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark status icons) and false
        // leaves it out; on API 21–22 the flag is unavailable, so true paints the bar black and
        // false paints it main_background.
        try {
            // 透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // 设置文字颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isWhiteFont) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(isWhiteFont) {
                    getWindow().setStatusBarColor(getResources().getColor(ColorResources.black));
                }else {
                    getWindow().setStatusBarColor(getResources().getColor(ColorResources.main_background));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Reverse of the transition in startActivity, so closing slides the screen out to the
        // right.
        overridePendingTransition(AnimRes.slide_in_left, AnimRes.slide_out_right);
    }

    @Override
    public Resources getResources() {
        try {
            Resources res = super.getResources();
            // When the system font scale is not 1, the configuration is replaced with defaults,
            // whose font scale is 1, so text sizes ignore the user's font-size setting. On any
            // exception the unmodified resources are returned.
            if (res.getConfiguration().fontScale != 1) {
                Configuration newConfig = new Configuration();
                newConfig.setToDefaults();
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getResources();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before super.onCreate so the status bar is set up before the window content is
        // created.
        if (shouldApplyStatusBarColor()) {
            StatusBarHelper.applyTransparentStatusBar(this, true);
        }
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        currentActivity = this;
        // Paired with the pop in onDestroy; an activity that skips these super calls stays on, or
        // never joins, the stack.
        ActivityStack.push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.pop(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果Activity设置了回调，就由Activity处理
        if (pendingPermissionCallback != null) {
            // Only grantResults are passed; requestCode and permissions are ignored, so whichever
            // request finishes next consumes the pending callback.
            PermissionManager.getInstance().handleResult(grantResults, pendingPermissionCallback);
            pendingPermissionCallback = null;
        }
    }

    public boolean isFinishingOrDestroyed() {
        return ActivityUtils.isActivityGone(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(AnimRes.slide_in_right, AnimRes.slide_out_left);
    }
}
