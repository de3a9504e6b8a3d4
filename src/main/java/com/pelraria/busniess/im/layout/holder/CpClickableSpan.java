/*
 * A clickable span in CP message text that posts event 62 when tapped and draws underlined in a
 * fixed colour.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.domain.EventDispatcher;

class CpClickableSpan extends ClickableSpan {

    private final CustomMessageCpHolder holder;

    CpClickableSpan(CustomMessageCpHolder cpHolder) {
        this.holder = cpHolder;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Sends the bare event id with no data, so receivers cannot tell which message's span was
        // tapped.
        EventDispatcher.getInstance().sendEvent(62);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the default link style first, and the two calls below override its colour
        // and underline, so they must stay after it.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(Color.parseColor("#FF5E61"));
    }
}
