/*
 * Glide target that completes a radio gift chat line once the gift bitmap has loaded.
 * onResourceReady appends a "[]" marker and then optional luck and hot value texts, each colored
 * with a span, to the builder the holder passed in. It then puts a clickable image span of the
 * bitmap over the marker, sets the text on the holder's view and calls updateLayoutDetails with
 * both flags false. The same builder is appended to on every delivery.
 */
package com.pelraria.busniess.chat.holder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.image.span.ClickableImageSpan;
import com.xyz.qingtian.R;

/**
 * 礼物加载回调
 */
class RadioGiftBitmapTarget extends CustomTarget<Bitmap> {
    SpannableStringBuilder builder;
    int luckValue;
    int count;
    String hotValue;
    ChatRadioGiftMsgHolder holder;
    /**
     * Width and height go to CustomTarget as the size Glide loads the bitmap at.
     */
    RadioGiftBitmapTarget(ChatRadioGiftMsgHolder holder, int width, int height, SpannableStringBuilder builder, int luckValue, int count, String hotValue) {
        super(width, height);
        this.builder = builder;
        this.luckValue = luckValue;
        this.count = count;
        this.hotValue = hotValue;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The marker reserves two characters for the image span. With an 8-character base text,
        // the space lands at 8 and "[]" at 9 to 10.
        builder.append(" ").append("[]");
        // Luck text appears only for a positive luck value.
        if (luckValue > 0) {
            String luckStr = ResourceUtils.getFormattedString(R.string.gift_luck_tips2, luckValue, count);
            builder.append(" ").append(luckStr);
            // Finds the luck text's first occurrence in the whole string. In the 8-character
            // example it starts at 12, after the marker and a space. A result of -1 leaves it
            // uncolored.
            int luckStart = builder.toString().indexOf(luckStr);
            if (luckStart != -1) {
                int luckEnd = luckStart + luckStr.length();
                ForegroundColorSpan luckSpan = new ForegroundColorSpan(Color.parseColor("#FFE491"));
                builder.setSpan(luckSpan, luckStart, luckEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Hot value is skipped when blank or exactly "0", while any other string, such as "00", is
        // shown.
        if (!StringUtils2.isBlank(hotValue) && !TextUtils.equals("0", hotValue)) {
            String hotStr = ResourceUtils.getFormattedString(R.string.gift_hot_value_str, hotValue);
            builder.append(" ").append(hotStr);
            int hotStart = builder.toString().indexOf(hotStr);
            if (hotStart != -1) {
                int hotEnd = hotStart + hotStr.length();
                ForegroundColorSpan hotSpan = new ForegroundColorSpan(Color.parseColor("#FFE491"));
                builder.setSpan(hotSpan, hotStart, hotEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The first "[]" in the full text receives the image span over two characters. In the
        // example that is 9 to 11.
        int bitmapIndex = builder.toString().indexOf("[]");
        if (bitmapIndex != -1) {
            Resources res = AppGlobals.getContext().getResources();
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inDensity = 480;
            options1.inScreenDensity = res.getDisplayMetrics().densityDpi;
            options1.inTargetDensity = res.getDisplayMetrics().densityDpi;
            ClickableImageSpan imageSpan = new ClickableImageSpan(AppGlobals.getContext(), resource);
            builder.setSpan(imageSpan, bitmapIndex, bitmapIndex + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Text is set after all spans are attached so the view draws the finished line before the
        // layout update.
        holder.msgText.setText(builder);
        holder.updateLayoutDetails(false, false);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
