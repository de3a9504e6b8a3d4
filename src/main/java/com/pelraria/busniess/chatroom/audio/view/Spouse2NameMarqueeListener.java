package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.busniess.live.widget.MarqueeTextView;

/**
 * Spouse2NameMarqueeListener —— AudioLoveSpouse2Pairs 中 tipsView2 跑马灯滚动结束回调：文字不同时重新设置为 toast。
 */
class Spouse2NameMarqueeListener implements MarqueeTextView.MarqueeScrollListener {

    final AudioLoveSpouse2Pairs pairs;

    Spouse2NameMarqueeListener(AudioLoveSpouse2Pairs pairs) {
        this.pairs = pairs;
    }

    @Override
    public void onScrollFinish() {
        // The text matches Spouse2MarqueeListener's target, so tipsView2 and tipsView1
        // both settle on toast after their scrolls.
        if (TextUtils.equals(pairs.tipsView2.getText().toString(), pairs.toast)) {
            return;
        }
        pairs.tipsView2.setText(pairs.toast);
    }
}
