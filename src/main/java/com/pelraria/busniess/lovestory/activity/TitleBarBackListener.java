/*
 * Closes the friend select screen when the title bar's left button is tapped, without setting a
 * result.
 */
package com.pelraria.busniess.lovestory.activity;

import com.pelraria.common.view.widget.TitleBar;

class TitleBarBackListener implements TitleBar.OnLeftBtnClickListener {
  final LoveStorySelectActivity activity;

  TitleBarBackListener(LoveStorySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick() {
    this.activity.finish();
  }
}
