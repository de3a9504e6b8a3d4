package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.busniess.live.widget.MarqueeTextView;

/**
 * Spouse2MarqueeListener —— AudioLoveSpouse2Pairs 跑马灯滚动结束回调：文字不同时重新设置为 toast。
 */
class Spouse2MarqueeListener implements MarqueeTextView.MarqueeScrollListener {

    final AudioLoveSpouse2Pairs pairs;

    Spouse2MarqueeListener(AudioLoveSpouse2Pairs pairs) {
        this.pairs = pairs;
    }

    @Override
    public void onScrollFinish() {
        // Comparing first skips a redundant setText at each scroll end. toast is also the text
        // Spouse2NameMarqueeListener applies to tipsView2.
        if (TextUtils.equals(pairs.tipsView1.getText().toString(), pairs.toast)) {
            return;
        }
        pairs.tipsView1.setText(pairs.toast);
    }
}
