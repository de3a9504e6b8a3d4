/*
 * Runs one second after the floating message text is first set: it marks the content view as
 * selected and sets the same spannable text again.
 */
package com.pelraria.busniess.danmaku;

import android.text.SpannableStringBuilder;

class FloatMsgTextRunnable implements Runnable {
    final FloatMsgSvgaCallback parent;
    final SpannableStringBuilder builder;

    FloatMsgTextRunnable(FloatMsgSvgaCallback parent, SpannableStringBuilder builder) {
        this.parent = parent;
        this.builder = builder;
    }

    @Override
    public void run() {
        parent.item.contentView.setSelected(true);
        parent.item.contentView.setText(builder);
    }
}
