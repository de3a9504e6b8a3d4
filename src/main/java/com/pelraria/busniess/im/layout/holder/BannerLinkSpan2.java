/*
 * A clickable span that shows its stored url inside a BannerHeightDialog attached to the current
 * top activity, drawn as a blue link without an underline.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.domain.ActivityStack;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.banner.BannerHeightDialog;

class BannerLinkSpan2 extends ClickableSpan {
    final MessageContentHolder holder;
    final String url;

    BannerLinkSpan2(MessageContentHolder messageContentHolder, String url) {
        this.holder = messageContentHolder;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View view) {
        // The dialog height is 560 dp converted to pixels. The top activity is used as returned,
        // with no check that it is still alive.
        new BannerHeightDialog(ActivityStack.top(), DensityUtils.dpIntToPx(560), 1).showUrl(this.url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        // Same colour and underline rule as AuthenticitySpan2.
        textPaint.setColor(Color.parseColor("#11A7F2"));
        textPaint.setUnderlineText(false);
    }
}
