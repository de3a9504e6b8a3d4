/*
 * Drives a CircleProgress through messages on its handler: what 0 adds one frame's share of 360
 * degrees to the sweep angle and re-posts itself after frameCount milliseconds until the angle
 * reaches 360, what 1 clears pending messages without redrawing, and what 2 clears them and
 * redraws.
 */
package com.pelraria.busniess.mine.view.widget;

import android.os.Handler;
import android.os.Message;

class CircleProgressHandler implements Handler.Callback {

  final CircleProgress progress;

  CircleProgressHandler(CircleProgress progress) {
    this.progress = progress;
  }

  @Override
  public boolean handleMessage(Message message) {
    switch (message.what) {
      case 0:
        if (progress.sweepAngle >= 360.0F) {
          return true;
        }
        progress.handler.sendEmptyMessageDelayed(0, progress.frameCount);
        progress.sweepAngle = progress.sweepAngle + progress.frameCount * 360.0F / progress
            .progressDuration;
        break;
      case 1:
        progress.handler.removeCallbacksAndMessages(null);
        return true;
      case 2:
        progress.handler.removeCallbacksAndMessages(null);
        break;
      default:
        return true;
    }
    progress.invalidate();
    return true;
  }
}
