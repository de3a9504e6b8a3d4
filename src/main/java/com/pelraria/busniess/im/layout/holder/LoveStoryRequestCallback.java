/*
 * Maps the reply to a love-story request onto the card state. "200" gives state 1 and "20005"
 * gives state 3, the same as the agree path; other codes change nothing.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;

class LoveStoryRequestCallback implements CompleteCallback<String> {

    private final LoveStoryRequestClickListener outer;

    LoveStoryRequestCallback(LoveStoryRequestClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(String code) {
        int state;
        if (TextUtils.equals("200", code)) {
            state = 1;
            // The view and the message's custom int get the same value, so a rebound row shows the
            // same state.
            outer.holder.updateState(state);
            outer.message.setCustomInt(state);
        } else if (TextUtils.equals("20005", code)) {
            state = 3;
            outer.holder.updateState(state);
            outer.message.setCustomInt(state);
        }
    }
}
