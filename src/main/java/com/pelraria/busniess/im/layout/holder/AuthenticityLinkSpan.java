/*
 * A clickable text span in a message that opens AuthenticityActivity using the context of the
 * holder's item view.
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

class AuthenticityLinkSpan extends ClickableSpan {
    final MessageContentHolder holder;

    AuthenticityLinkSpan(MessageContentHolder messageContentHolder) {
        this.holder = messageContentHolder;
    }

    @Override
    public void onClick(@NonNull View view) {
        // The holder is cast to RecyclerView.ViewHolder to reach itemView; this throws if the
        // holder is not one.
        ActivityNavigator.start(((RecyclerView.ViewHolder) this.holder).itemView.getContext(), AuthenticityActivity.class);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        // Keeps the default link styling, including the underline, and overrides only the colour,
        // setting it to #FF733C.
        super.updateDrawState(textPaint);
        textPaint.setColor(Color.parseColor("#FF733C"));
    }
}
