/*
 * Clickable span that opens its URL as an H5 page through AppNavigator with the application
 * context. It is drawn in a fixed color with the underline removed.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.app.AppGlobals;
import com.pelraria.util.share.AppNavigator;

class GoldLinkSpan extends ClickableSpan {
    GoldLinkSpan(CustomMessageTipsHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    final CustomMessageTipsHolder holder;
    final String url;

    @Override
    public void onClick(@NonNull View widget) {
        AppNavigator.openH5Url(AppGlobals.getContext(), url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Super applies the default link style first; the underline is then turned off and the
        // color replaced.
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#CDA259"));
    }
}
