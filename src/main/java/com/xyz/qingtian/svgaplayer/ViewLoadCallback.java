/*
 * Parse callback that sets the decoded item on the view and starts its animation; failures are
 * ignored.
 */
package com.xyz.qingtian.svgaplayer;

final class ViewLoadCallback implements SVGAParser.ParseCallback {
  final SVGAImageView view;

  ViewLoadCallback(SVGAImageView view) {
    this.view = view;
  }

  @Override
  public void onSuccess(SVGAVideoItem videoItem) {
    view.setVideoItem(videoItem);
    view.startAnimation();
  }

  @Override
  public void onFailure(Exception exception, String resultMsg) {
  }
}
