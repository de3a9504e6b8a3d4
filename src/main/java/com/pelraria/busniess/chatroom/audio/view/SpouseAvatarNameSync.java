/*
 * When a marquee finishes scrolling, sets tipsView4 to the layout's current toast text. setText is
 * skipped when the text already matches.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.busniess.live.widget.MarqueeTextView;

class SpouseAvatarNameSync implements MarqueeTextView.MarqueeScrollListener {
    final AudioLoveSpouse4Pairs pairs;

    SpouseAvatarNameSync(AudioLoveSpouse4Pairs pairs) {
        this.pairs = pairs;
    }

    @Override
    public void onScrollFinish() {
        if(TextUtils.equals(this.pairs.tipsView4.getText().toString(), this.pairs.toast))
            return;
        this.pairs.tipsView4.setText(this.pairs.toast);
    }

}
