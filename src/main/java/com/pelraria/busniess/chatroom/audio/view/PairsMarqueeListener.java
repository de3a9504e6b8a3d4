/*
 * When the marquee finishes a scroll pass, tipsView1 is switched to the pairs view's toast text;
 * setText is skipped when the text already matches.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.busniess.live.widget.MarqueeTextView;

class PairsMarqueeListener implements MarqueeTextView.MarqueeScrollListener {
    final AudioLoveSpouse4Pairs pairs;

    PairsMarqueeListener(AudioLoveSpouse4Pairs pairs) {
        this.pairs = pairs;
    }

    @Override
    public void onScrollFinish() {
        String currentText = this.pairs.tipsView1.getText().toString();
        if (TextUtils.equals(currentText, this.pairs.toast)) {
            return;
        }
        this.pairs.tipsView1.setText(this.pairs.toast);
    }
}
