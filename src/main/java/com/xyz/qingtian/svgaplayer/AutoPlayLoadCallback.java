/*
 * Parse callback that puts a decoded item into the view and starts playback only when autoPlay is
 * true; failures are ignored.
 */
package com.xyz.qingtian.svgaplayer;

final class AutoPlayLoadCallback implements SVGAParser.ParseCallback {
  final SVGAImageView imageView;
  final boolean autoPlay;

  AutoPlayLoadCallback(SVGAImageView imageView, boolean autoPlay) {
    this.imageView = imageView;
    this.autoPlay = autoPlay;
  }

  @Override
  public void onSuccess(SVGAVideoItem videoItem) {
    imageView.setVideoItem(videoItem);
    if (autoPlay) {
      imageView.startAnimation();
    }
  }

  @Override
  public void onFailure(Exception exception, String resultMsg) {
  }
}
