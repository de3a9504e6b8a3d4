/*
 * Once the city feed list lays out after new data, removes itself and schedules a screen-log
 * upload under the fixed key "main_city", the same pointIdType given to each item.
 */
package com.pelraria.busniess.maintab.city.page;

import android.view.ViewTreeObserver;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class CityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainTabCityPager pager;

    CityLayoutListener(MainTabCityPager mainTabCityPager) {
        this.pager = mainTabCityPager;
    }

    @Override
    public void onGlobalLayout() {
        this.pager.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ScreenLogManager.getInstance("main_city").scheduleUpload();
    }
}
