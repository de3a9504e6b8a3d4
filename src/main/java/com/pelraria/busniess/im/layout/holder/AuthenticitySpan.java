/*
 * Makes a clickable text span for gift messages. A tap opens AuthenticityActivity using the
 * context of the holder's item view, unless ClickThrottle turns the tap down. The text is drawn in
 * a fixed colour with no underline.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.busniess.mine.view.activity.AuthenticityActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;

class AuthenticitySpan extends ClickableSpan {

    /**
     * Only its itemView is used, as the source of the Context that starts the activity.
     */
    private final CustomMessageGiftHolder holder;

    AuthenticitySpan(CustomMessageGiftHolder customMessageGiftHolder) {
        this.holder = customMessageGiftHolder;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A tap that the throttle rejects returns here, so it starts nothing.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        ActivityNavigator.startActivity(holder.itemView.getContext(), AuthenticityActivity.class);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so ClickableSpan's default link colour and underline are never
        // applied; both are set here instead.
        ds.setColor(Color.parseColor("#11A7F2"));
        ds.setUnderlineText(false);
    }
}
