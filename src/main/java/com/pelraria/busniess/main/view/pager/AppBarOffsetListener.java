/*
 * Fades the pager's top layout as the app bar scrolls, based on how much of the chat entrance is
 * still on screen; state changes are ignored.
 */
package com.pelraria.busniess.main.view.pager;

import com.google.android.material.appbar.AppBarLayout;
import com.pelraria.busniess.randommach.utils.AppBarStateChangeListener;

class AppBarOffsetListener extends AppBarStateChangeListener {

    /**
     * 绑定的外部视图/容器。
     */
    final MainTabPager pager;

    AppBarOffsetListener(MainTabPager mainTabPager) {
        this.pager = mainTabPager;
    }

    @Override
    public void onOffsetUpdate(AppBarLayout appBarLayout) {
        int height = this.pager.chatEntrance.getHeight();
        // Alpha is (app bar top + entrance height) / height. With height 100 and top -40 it is
        // 0.6. The guard skips a zero height before layout.
        int top = appBarLayout.getTop() + height;
        if (height > 0) {
            this.pager.topLayout.setAlpha((float) top / height);
        }
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
    }
}
