/*
 * Makes a clickable text span. Tapping it dispatches a TaggedValue with code 45 that carries the
 * span's text through the event dispatcher; the span draws its text in the given color without an
 * underline.
 */
package com.pelraria.text.link;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.common.drawable.StringUtils2;

public class LinkSpan extends ClickableSpan {

    private String text;
    private int[] colors;

    public LinkSpan(String text, int... colors) {
        this.text = text;
        this.colors = colors;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Blank text dispatches nothing.
        if (StringUtils2.isBlank(text)) {
            return;
        }
        TaggedValue value = new TaggedValue();
        value.setCode(45);
        value.setTag(text);
        EventDispatcher.getInstance().dispatchEvent(value);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Each color overwrites the previous one, so only the last takes effect; with none, the
        // color set by super stays.
        for (int color : colors) {
            ds.setColor(color);
        }
        ds.setUnderlineText(false);
    }
}
