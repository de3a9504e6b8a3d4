/*
 * Restyles UserDetailActivity's top bar as its scroll view moves. On pages tall enough to scroll
 * past the title bar, the bar fades to opaque white with black icons and text as scrollY grows.
 * Otherwise, and at the very top, it uses the top_agent_bg drawable with white icons and text.
 * Each event sets every styled view, so no state is kept between calls.
 */
package com.pelraria.busniess.mine.view.activity;

import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

// 滚动监听
class UserDetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    final UserDetailActivity activity;

    UserDetailScrollListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Fading applies only if content height minus screen height exceeds the title bar height.
        // With a 150 title bar, 2400 − 2000 = 400 fades, while a 2100 page gives 100 and keeps the
        // white style.
        if (activity.scrollView.getChildAt(0).getHeight() - ScreenUtils.getScreenHeight(activity) > activity.titleBar.getHeight()) {
            // 计算透明度比例
            float scale = activity.topLayout.getHeight() - activity.titleBar.getHeight();
            // scale is the scroll distance over which alpha climbs from 0 to 255. With a 600 top
            // layout and a 150 title bar it is 450, and scrollY 225 gives 127.5, truncated to 127.
            float alpha = scrollY / scale * 255;
            int percent = (int) alpha;
            // percent is an int, so this test needs at least 1. With scale 450, scrollY 1 gives 0
            // and keeps the white style, while scrollY 2 gives 1.
            if (percent > 0.5) {
                //设置透明度
                activity.statusBarBg.setBackgroundColor(Color.argb(percent > 255 ? 255 : percent, 255, 255, 255));//设置导航栏透明度
                activity.backButton.setImageResource(R.drawable.back);
                activity.moreButton.setImageResource(R.drawable.icon_profile_dot_black);
                activity.editText.setTextColor(ContextCompat.getColor(activity, R.color.color_ff000000));
                activity.setLightStatusBar(true);
                activity.titleText.setTextColor(Color.parseColor("#000000"));
                activity.statusText.setTextColor(Color.parseColor("#000000"));
                // With noDistance set, the location icon is removed. Otherwise a black icon
                // matches the black text.
                if (activity.noDistance){
                    activity.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    activity.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.black_location_icon, 0, 0, 0);
                }
            } else {
                activity.statusBarBg.setBackgroundResource(R.drawable.top_agent_bg);
                activity.backButton.setImageResource(R.drawable.icon_back_white);
                activity.moreButton.setImageResource(R.drawable.icon_profile_dot);
                activity.editText.setTextColor(ContextCompat.getColor(activity, R.color.color_ffffffff));
                activity.setLightStatusBar(false);
                activity.titleText.setTextColor(Color.parseColor("#FFFFFF"));
                activity.statusText.setTextColor(Color.parseColor("#FFFFFF"));
                if (activity.noDistance) {
                    activity.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    activity.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_location_icon, 0, 0, 0);
                }
            }
        } else {
            activity.statusBarBg.setBackgroundResource(R.drawable.top_agent_bg);
            activity.backButton.setImageResource(R.drawable.icon_back_white);
            activity.moreButton.setImageResource(R.drawable.icon_profile_dot);
            activity.editText.setTextColor(ContextCompat.getColor(activity, R.color.color_ffffffff));
            activity.setLightStatusBar(false);
            activity.titleText.setTextColor(Color.parseColor("#FFFFFF"));
            activity.statusText.setTextColor(Color.parseColor("#FFFFFF"));
            if (activity.noDistance) {
                activity.statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                activity.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.white_location_icon, 0, 0, 0);
            }
        }

    }
}
