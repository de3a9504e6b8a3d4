package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.busniess.live.widget.MarqueeTextView;

/**
 * Spouse1MarqueeListener —— AudioLoveSpouse1Pairs 跑马灯滚动结束回调：文字不同时重新设置为 toastText。
 */
class Spouse1MarqueeListener implements MarqueeTextView.MarqueeScrollListener {

    final AudioLoveSpouse1Pairs pairs;

    Spouse1MarqueeListener(AudioLoveSpouse1Pairs pairs) {
        this.pairs = pairs;
    }

    @Override
    public void onScrollFinish() {
        // Comparing first skips a redundant setText at each scroll end. A new toastText is
        // applied only once the current scroll finishes.
        if (TextUtils.equals(pairs.tipsView.getText().toString(), pairs.toastText)) {
            return;
        }
        pairs.tipsView.setText(pairs.toastText);
    }
}
