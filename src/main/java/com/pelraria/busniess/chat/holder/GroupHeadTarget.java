package com.pelraria.busniess.chat.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The head image of the group a "join group" guide message points at: once loaded (at the given
 * size) it goes in front of the message text as an image span.
 */
class GroupHeadTarget extends SimpleTarget<Bitmap> {
    final ChatGuideMsgHolder holder;

    GroupHeadTarget(ChatGuideMsgHolder holder, int width, int height) {
        super(width, height);
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        BitmapDrawable drawable = new BitmapDrawable(holder.msgText.getResources(), resource);
        drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
        SpannableStringBuilder text = new SpannableStringBuilder("head ");
        text.setSpan(new ImageSpan(drawable), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(holder.msgText.getText());
        holder.msgText.setText(text);
    }
}
