/*
 * Opens the same AuthenticityActivity as AuthenticityLinkSpan, but the click goes through the
 * shared primary click throttle, and the link is drawn in #11A7F2 without an underline.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.mine.view.activity.AuthenticityActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;

class AuthenticitySpan2 extends ClickableSpan {
    final MessageContentHolder holder;

    AuthenticitySpan2(MessageContentHolder messageContentHolder) {
        this.holder = messageContentHolder;
    }

    @Override
    public void onClick(@NonNull View view) {
        // A tap inside the throttle window is dropped without any feedback.
        if (ClickThrottle.canClickPrimary()) {
            ActivityNavigator.start(((RecyclerView.ViewHolder) this.holder).itemView.getContext(), AuthenticityActivity.class);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        // super.updateDrawState is not called, so the paint keeps only the colour and underline
        // settings made here.
        textPaint.setColor(Color.parseColor("#11A7F2"));
        textPaint.setUnderlineText(false);
    }
}
