/*
 * When the third tip marquee finishes scrolling, sets its text to the owner's current toast text,
 * but leaves the view alone when the text already matches.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.busniess.live.widget.MarqueeTextView;

class SpouseMarqueeSListener implements MarqueeTextView.MarqueeScrollListener
{
    final AudioLoveSpouse3Pairs owner;

    SpouseMarqueeSListener(AudioLoveSpouse3Pairs owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScrollFinish()
    {
        if (TextUtils.equals(owner.tipText3.getText().toString(), owner.toast))
            return;
        owner.tipText3.setText(owner.toast);
    }
}
