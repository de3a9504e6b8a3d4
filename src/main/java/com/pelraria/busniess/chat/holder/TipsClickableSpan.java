/*
 * Clickable span for tips messages. A tap opens a BannerHeightDialog showing the span's text as a
 * URL, and the span draws its text in a light blue color with an underline.
 */
package com.pelraria.busniess.chat.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.busniess.banner.BannerHeightDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.domain.ActivityStack;

/**
 * 提示消息点击处理
 *
 */
class TipsClickableSpan extends ClickableSpan {
    ChatClickTipsMsgHolder holder;
    String text;

    TipsClickableSpan(ChatClickTipsMsgHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The dialog is built on the activity at the top of the stack, not the widget's context.
        // Its height is 560 dp converted to pixels for the current screen.
        BannerHeightDialog dialog = new BannerHeightDialog(ActivityStack.top(), DensityUtils.dpIntToPx(560), 1);
        dialog.showUrl(text);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Overrides the default link styling, so the color and underline come from here rather
        // than the text view's link color.
        ds.setColor(Color.parseColor("#76E1FF"));
        ds.setUnderlineText(true);
    }
}
