/*
 * After a marquee scroll finishes, copies the layout's toast into tipsView2. The equals check
 * leaves the view alone when its text already matches.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.busniess.live.widget.MarqueeTextView;

class SpousePairNameSync implements MarqueeTextView.MarqueeScrollListener {
    final AudioLoveSpouse4Pairs pairs;

    SpousePairNameSync(AudioLoveSpouse4Pairs pairs) {
        this.pairs = pairs;
    }

    @Override
    public void onScrollFinish() {
        if (TextUtils.equals(this.pairs.tipsView2.getText().toString(), this.pairs.toast))
            return;
        this.pairs.tipsView2.setText(this.pairs.toast);
    }
}
