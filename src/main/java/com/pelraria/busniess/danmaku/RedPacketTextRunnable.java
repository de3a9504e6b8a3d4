/*
 * Runs 3000 ms after a red-packet row is filled. It selects otherContentText so marquee scrolling
 * can start, then re-sets the prepared caption.
 */
package com.pelraria.busniess.danmaku;

import android.text.SpannableStringBuilder;

class RedPacketTextRunnable implements Runnable {
    final RedPacketDanmakuCallback callback;
    final SpannableStringBuilder finalSpannableBuilder;

    RedPacketTextRunnable(RedPacketDanmakuCallback callback, SpannableStringBuilder spannableBuilder) {
        this.callback = callback;
        this.finalSpannableBuilder = spannableBuilder;
    }

    @Override
    public void run() {
        //选中文本以开启跑马灯滚动
        callback.layout.otherContentText.setSelected(true);
        callback.layout.otherContentText.setText(finalSpannableBuilder);
    }
}
