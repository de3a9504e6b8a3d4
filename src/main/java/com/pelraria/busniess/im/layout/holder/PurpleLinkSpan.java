/*
 * Clickable span that opens its URL as an H5 page with the application context, like GoldLinkSpan.
 * Unlike it, this span is drawn underlined in its own fixed color.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.app.AppGlobals;
import com.pelraria.util.share.AppNavigator;

class PurpleLinkSpan extends ClickableSpan {
    PurpleLinkSpan(CustomMessageTipsHolder holder, String url) {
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
        // Super applies the default link style first; here the underline is kept and only the
        // color is replaced.
        ds.setUnderlineText(true);
        ds.setColor(Color.parseColor("#BE66F6"));
    }
}
