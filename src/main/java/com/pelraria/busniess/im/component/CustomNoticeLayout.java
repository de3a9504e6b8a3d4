/*
 * Builds a one-row horizontal layout in code, adding four child views in a fixed order. Each child
 * is exposed through a getter so the caller can set its text, image and style. All three
 * constructors run the same init. The bar starts hidden until setShown(true) is called.
 */
package com.pelraria.busniess.im.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.common.drawable.DensityUtils;

/**
 * The notice bar above the messages: an image, the notice text, an extra text button and an extra
 * icon, in one row. The chat screen fills and styles each part.
 */
public class CustomNoticeLayout extends LinearLayout {
    private ImageView image;
    private TextView content;
    private TextView contentExtra;
    private ImageView ivExtra;

    public CustomNoticeLayout(Context context) {
        super(context);
        init();
    }

    public CustomNoticeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNoticeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        image = new ImageView(getContext());
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content = new TextView(getContext());
        // Width 0 with weight 1 gives the notice text all the space the other three children leave
        // over. Long notice text therefore cannot push the extra button and icon off the row.
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        contentExtra = new TextView(getContext());
        addView(contentExtra, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ivExtra = new ImageView(getContext());
        // The extra icon is a fixed 20dp square, converted to pixels by DensityUtils, with a 16dp
        // right margin. It keeps this size whatever image is set on it.
        int size = DensityUtils.dpIntToPx(20);
        LayoutParams extraParams = new LayoutParams(size, size);
        extraParams.rightMargin = DensityUtils.dpIntToPx(16);
        addView(ivExtra, extraParams);
        setVisibility(GONE);
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getContent() {
        return content;
    }

    public TextView getContentExtra() {
        return contentExtra;
    }

    public ImageView getIvExtra() {
        return ivExtra;
    }

    public void setShown(boolean shown) {
        // GONE rather than INVISIBLE, so the hidden bar takes no height in its parent.
        setVisibility(shown ? VISIBLE : GONE);
    }
}
