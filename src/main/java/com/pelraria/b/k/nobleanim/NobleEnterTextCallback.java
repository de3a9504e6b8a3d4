/*
 * Handles the parse result of playNobleEnter. It binds the avatar under "head", then lays out the
 * prepared top span as "text_top" and the bottom span as "text_below", all on one shared dynamic
 * entity. It then sets the last drawable on the view and starts the animation. Setup that throws
 * reports false and otherwise true; a parse error reports false without changing the view.
 */
package com.pelraria.b.k.nobleanim;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGADrawable;
import com.xyz.qingtian.svgaplayer.SVGADynamicEntity;
import com.xyz.qingtian.svgaplayer.SVGAParser;

final class NobleEnterTextCallback implements SVGAParser.ParseCompletion {
    NobleEnterTextCallback(String avatarUrl, SVGAImageView svgaView,
                           String nobleLevel, final SpannableStringBuilder topSpanBuilder, final SpannableStringBuilder bottomSpanBuilder,
                           CompleteCallback<Boolean> callback) {
        this.avatarUrl = avatarUrl;
        this.svgaView = svgaView;
        this.topSpanBuilder = topSpanBuilder;
        this.bottomSpanBuilder = bottomSpanBuilder;
        this.callback = callback;
        this.nobleLevel = nobleLevel;
    }

    final String avatarUrl;
    final SVGAImageView svgaView;
    final SpannableStringBuilder topSpanBuilder;
    final SpannableStringBuilder bottomSpanBuilder;
    final CompleteCallback<Boolean> callback;
    final String nobleLevel;

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoItem) {
        // When a callback is set, it receives ret once per onComplete, after startAnimation or
        // after a failed setup.
        boolean ret = true;
        try {
            SVGADynamicEntity bitmapLoadCallback = new SVGADynamicEntity();
            bitmapLoadCallback.setDynamicImage(avatarUrl, "head");
            SVGADrawable avatarDrawable = new SVGADrawable(svgaVideoItem, bitmapLoadCallback);
            svgaView.setImageDrawable(avatarDrawable);
            // All three SVGADrawables share one SVGADynamicEntity, so the avatar and both text lines are
            // added to the same holder.
            final SVGADrawable tokenDrawableTop = new SVGADrawable(svgaVideoItem, bitmapLoadCallback);
            TextPaint textPaint = new TextPaint();


            // Levels 1 to 4, which NobleEnterAnimator gives a plain name with no spans, get the
            // #fdd5ff color; higher levels draw in white, and any spans from the animator override
            // it.
            if (TextUtils.equals(nobleLevel, "1") || TextUtils.equals(nobleLevel, "2") || TextUtils.equals(nobleLevel, "3") || TextUtils.equals(nobleLevel, "4")) {
                textPaint.setColor(Color.parseColor("#fdd5ff"));
            } else {
                textPaint.setColor(Color.WHITE);
            }
            textPaint.setTextSize(28);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            StaticLayout staticLayout = new StaticLayout(topSpanBuilder, 0, topSpanBuilder.length(), textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0f, false);
            bitmapLoadCallback.setDynamicText(staticLayout, "text_top");
            // Each setImageDrawable replaces the previous drawable, so only tokenDrawableBottom
            // stays on the view, and it shows all three entries because the entity is shared.
            svgaView.setImageDrawable(tokenDrawableTop);
            final SVGADrawable tokenDrawableBottom = new SVGADrawable(svgaVideoItem, bitmapLoadCallback);
            // A fresh paint keeps the bottom line from inheriting the bold typeface or the level
            // color; it is plain white at size 24.
            textPaint = new TextPaint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(24);
            staticLayout = new StaticLayout(bottomSpanBuilder, 0, bottomSpanBuilder.length(), textPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0f, false);
            bitmapLoadCallback.setDynamicText(staticLayout, "text_below");
            svgaView.setImageDrawable(tokenDrawableBottom);
            // Playback starts only after the avatar and both text layouts are bound.
            svgaView.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        if (callback != null) {
            callback.onComplete(ret);
        }
    }

    @Override
    public void onError(Exception e, String s) {
        // The view is left visible and unchanged here, unlike in NobleEnterSvgaCallback.
        if (callback != null) {
            callback.onComplete(false);
        }
    }
}
