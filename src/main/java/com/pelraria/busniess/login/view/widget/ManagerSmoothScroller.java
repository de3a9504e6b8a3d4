/*
 * Smooth scroller that takes its speed from the owning layout manager's scrollDistance and gets
 * its scroll direction from that same manager.
 */
package com.pelraria.busniess.login.view.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

class ManagerSmoothScroller extends LinearSmoothScroller {
  final ScollLinearLayoutManager manager;

  ManagerSmoothScroller(ScollLinearLayoutManager manager, Context context) {
    super(context);
    this.manager = manager;
  }

  @Override
  protected float calculateSpeedPerPixel(DisplayMetrics metrics) {
    // LinearSmoothScroller reads this as milliseconds per pixel, so a larger scrollDistance slows
    // the scroll; for example, 25 at density 2.5 gives 10 ms per pixel.
    return this.manager.scrollDistance / metrics.density;
  }

  @Override
  public PointF computeScrollVectorForPosition(int targetPosition) {
    return this.manager.computeScrollVectorForPosition(targetPosition);
  }
}
