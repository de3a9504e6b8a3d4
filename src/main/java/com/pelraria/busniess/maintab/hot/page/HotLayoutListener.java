/*
 * One-shot layout listener: at the first global layout after it is added, it removes itself and
 * schedules the exposure upload for the main_city logger.
 */
package com.pelraria.busniess.maintab.hot.page;

import android.view.ViewTreeObserver;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class HotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  HotLayoutListener(MainTabHotPager holder) {
    this.holder = holder; } 
  private final MainTabHotPager holder;

  @Override
  public void onGlobalLayout() {
    holder.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    //触发曝光上报
    ScreenLogManager.getInstance("main_city").scheduleUpload();
  }

}
