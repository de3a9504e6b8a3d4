/*
 * Placeholder view with an image and a text inflated from a layout; setPictureSize makes the image
 * a square of the given pixel size.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xyz.qingtian.R;

public class PicturePlaceHolderView extends LinearLayout {
    private ImageView pictureImage;
    private TextView pictureText;

    /**
     * All constructors chain to the three-argument one, so initView runs exactly once.
     */
    public PicturePlaceHolderView(Context context) {
        this(context, null);
    }

    public PicturePlaceHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicturePlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout.inflate(context, R.layout.view_picture_load, this);
        pictureImage = (ImageView) findViewById(R.id.iv_picture_load);
        pictureText = (TextView) findViewById(R.id.tv_picture_load);
    }

    public void setPictureSize(int size) {
        // The cast to LinearLayout.LayoutParams requires the image's direct parent in the inflated
        // layout to be a LinearLayout.
        LayoutParams layoutParams = (LayoutParams) pictureImage.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        pictureImage.setLayoutParams(layoutParams);
    }

}
