/*
 * When the first tip marquee finishes scrolling, sets its text to the owner's current toast text,
 * but leaves the view alone when the text already matches.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.busniess.live.widget.MarqueeTextView;

class SpouseMarqueeQListener implements MarqueeTextView.MarqueeScrollListener
{
    final AudioLoveSpouse3Pairs owner;

    SpouseMarqueeQListener(AudioLoveSpouse3Pairs owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScrollFinish()
    {
        if (TextUtils.equals(owner.tipText1.getText().toString(), owner.toast))
            return;
        owner.tipText1.setText(owner.toast);
    }
}
