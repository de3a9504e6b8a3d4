/*
 * Clickable span for TipsDialog's link tags: a tap sends event 62 through EventDispatcher, and the
 * span is drawn underlined in the same colour as the dialog's tag spans.
 */
package com.pelraria.busniess.im.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.domain.EventDispatcher;

class TipsLinkSpan extends ClickableSpan {
    final TipsDialog tipsDialog;

    TipsLinkSpan(TipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        EventDispatcher.getInstance().sendEvent(62);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(Color.parseColor("#FF5E61"));
    }
}
