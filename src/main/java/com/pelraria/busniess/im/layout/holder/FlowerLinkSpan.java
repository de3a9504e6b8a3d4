/*
 * Makes a clickable span for flower messages. When the throttle allows the tap, it dispatches
 * event 67 through EventDispatcher. It keeps super's default styling but forces an underline and a
 * fixed colour.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.ClickThrottle;

class FlowerLinkSpan extends ClickableSpan {
    final CustomMessageFlowerHolder holder;

    FlowerLinkSpan(CustomMessageFlowerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        // Only the event code is sent, with no holder or message data attached.
        EventDispatcher.getInstance().sendEvent(67);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super runs first, so the underline and colour set below replace the defaults it applies.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(Color.parseColor("#FF5E61"));
    }
}
