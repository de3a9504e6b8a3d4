/*
 * Forwards scroll-state changes to the main_city exposure logger and tells the page's state
 * callback whether the list is scrolled well down.
 */
package com.pelraria.busniess.maintab.hot.page;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.screenlog.ScreenLogManager;

/**
 * 滚动监听器
 */
class HotScrollListener extends RecyclerView.OnScrollListener {
  HotScrollListener(MainTabHotPager holder) {
    this.holder = holder; 
  }
  private final MainTabHotPager holder;
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    ScreenLogManager.getInstance("main_city").scheduleUploadDelayed(newState);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    int firstItemPosition = holder.layoutManager.findFirstVisibleItemPosition();
    // True when the first visible position is at least four and more than four entities remain
    // after it; e.g. first 4 with 9 entities gives true, and with 8 gives false.
    boolean isOutOfScreens =
      firstItemPosition >= 4 && holder.entities.size() > firstItemPosition + 4;
    if (holder.changeCallback != null) {
      holder.changeCallback.onResult(isOutOfScreens);
    }
  }
}
