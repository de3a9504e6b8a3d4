/*
 * Makes a clickable span that shows the stored H5 url in a BannerHeightDialog. The dialog is
 * attached to the topmost activity. The text is drawn in a fixed colour with no underline.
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

class BannerLinkSpan extends ClickableSpan {
    final CustomMessageGiftHolder holder;
    /**
     * Passed to showUrl as it is; nothing here checks it for null or empty.
     */
    private final String url;

    BannerLinkSpan(CustomMessageGiftHolder customMessageGiftHolder, String h5Url) {
        this.holder = customMessageGiftHolder;
        this.url = h5Url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The dialog is built on ActivityStack.top(), not on the holder's context. Its height is
        // 560 dp converted to pixels, and the last argument is passed through unchanged.
        BannerHeightDialog dialog = new BannerHeightDialog(ActivityStack.top(), DensityUtils.dpIntToPx(560), 1);
        dialog.showUrl(url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#11A7F2"));
        ds.setUnderlineText(false);
    }
}
