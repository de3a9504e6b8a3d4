/*
 * Maps the server reply to an agree request onto the love-story card state. "200" gives state 2
 * and "20005" gives state 3; any other code leaves the card and message unchanged.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;

class LoveStoryAgreeCallback implements CompleteCallback<String> {

    private final LoveStoryAgreeClickListener outer;

    LoveStoryAgreeCallback(LoveStoryAgreeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(String code) {
        int state;
        if (TextUtils.equals("200", code)) {
            state = 2;
            // The view and the message's custom int are set together, so the state survives the
            // row being rebound.
            outer.holder.updateState(state);
            outer.message.setCustomInt(state);
        } else if (TextUtils.equals("20005", code)) {
            state = 3;
            outer.holder.updateState(state);
            outer.message.setCustomInt(state);
        }
    }
}
