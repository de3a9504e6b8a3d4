/*
 * Grid layout manager that always reports vertical scrolling as impossible, so the RecyclerView it
 * lays out never scrolls its rows vertically by itself.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NonScrollGridLayoutManager extends GridLayoutManager {

  final GiftWallView wall;

  NonScrollGridLayoutManager(GiftWallView wall, Context context, int spanCount) {
    super(context, spanCount);
    this.wall = wall;
  }

  @Override
  public boolean canScrollVertically() {
    return false;
  }
}
