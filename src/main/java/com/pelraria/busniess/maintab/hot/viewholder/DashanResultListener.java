/*
 * Takes the result of a dashan send and ignores both success and failure; the row changes only
 * through the animation callback.
 */
package com.pelraria.busniess.maintab.hot.viewholder;

import com.pelraria.busniess.social.api.DashanHelper;

class DashanResultListener implements DashanHelper.ResultListener {
  DashanResultListener(HotDashanClickListener holder) {
    this.holder = holder; } 
  private final HotDashanClickListener holder; 
  @Override
  public void onSuccess() {
  }

  @Override
  public void onFail() {
  }
}
