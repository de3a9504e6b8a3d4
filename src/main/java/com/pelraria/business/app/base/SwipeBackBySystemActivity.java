/*
 * Activity base that wraps inflated layouts in a CustomSlidingPaneLayout so a rightward swipe
 * closes the screen. setContentView(int) first applies the status bar style if enabled, then
 * either wraps the inflated view or sets the layout directly. Sliding past one third of the width
 * counts as opened and finishes the activity. Subclasses override the hook methods to turn off
 * swipe-back, status bar styling or swiping itself.
 */
package com.pelraria.business.app.base;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.pelraria.app.AnimRes;
import com.pelraria.app.ColorResources;

import java.lang.reflect.Field;

public class SwipeBackBySystemActivity extends FragmentActivity implements SlidingPaneLayout.PanelSlideListener, CustomSlidingPaneLayout.SwipeLockListener {

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Example: an offset of 0.34 already finishes, so the user need not drag the pane all the
        // way across.
        if(slideOffset > 1f / 3) {
            onPanelOpened(panel);
        }
    }

    @Override
    public void onPanelOpened(View panel) {
        finish();
        // No enter animation for the screen underneath; only the closing screen slides out right.
        overridePendingTransition(0, AnimRes.slide_out_right);
    }

    @Override
    public void onPanelClosed(View panel) {

    }

    /**
     * 用侧滑容器包裹内容视图
     */
    private View wrapInSlidingPane(View child) {
        CustomSlidingPaneLayout slidingPaneLayout =
                new CustomSlidingPaneLayout(this);
        slidingPaneLayout.setListener(SwipeBackBySystemActivity.this);
        try {
            // mOverhangSize is private in SlidingPaneLayout, so it is set by reflection; zeroing
            // it lets the content panel span the full width. If the field is missing the exception
            // is logged and the default remains.
            Field f_overHang = SlidingPaneLayout.class
                    .getDeclaredField("mOverhangSize");
            f_overHang.setAccessible(true);
            f_overHang.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        slidingPaneLayout.setPanelSlideListener(this);
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        // Blank first child acts as the pane revealed under the content; SlidingPaneLayout slides
        // its second child.
        View leftView = new View(this);
        leftView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPaneLayout.addView(leftView, 0);
        // Gives the sliding content an opaque background so the blank pane does not show through
        // it.
        child.setBackgroundColor(getResources().getColor(ColorResources.main_background));
        slidingPaneLayout.addView(child, 1);
        return slidingPaneLayout;
    }

    @Override
    public boolean isSwipeLocked() {
        // Default never locks; subclasses return true to stop the pane from intercepting drags.
        return false;
    }

    /**
     * onCreate时是否设置状态栏，默认true
     */
    protected boolean shouldApplyStatusBarColor() {
        return true;
    }

    /**
     * setContentView时是否设置状态栏样式，默认true
     */
    protected boolean shouldApplyStatusBarStyle() {
        return true;
    }

    /**
     * 设置状态栏样式
     */
    protected void applyStatusBarStyle() {
        try {
            // 透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // 设置状态栏颜色
                getWindow().setStatusBarColor(getResources().getColor(ColorResources.main_background));
            }
            // 设置状态栏文字颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // API 21-22 不支持文字变色，改用黑色背景
                getWindow().setStatusBarColor(getResources().getColor(ColorResources.black));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是侧滑返回样式，默认true
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void setContentView(int layoutId) {
        // 设置状态栏样式
        if (shouldApplyStatusBarStyle()) {
            applyStatusBarStyle();
        }

        if (isSwipeBackEnabled()) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated with a null parent, so the root's layout_* attributes from XML are not
            // applied before it is wrapped.
            View content = inflater.inflate(layoutId, null);
            super.setContentView(wrapInSlidingPane(content));
        } else {
            // Only this layout-id overload is wrapped; the View-based setContentView overloads are
            // not overridden and bypass both the wrapping and the status bar style.
            super.setContentView(layoutId);
        }
    }
}
