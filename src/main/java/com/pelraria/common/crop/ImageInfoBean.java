package com.pelraria.common.crop;

import android.graphics.RectF;
import android.widget.ImageView;

import java.io.Serializable;

public class ImageInfoBean implements Serializable {

    public RectF mImgRect = new RectF();
    public RectF mWidgetRect = new RectF();
    public float mDegrees;
    public String mScaleType;
    public float mCropX;
    public float mCropY;
    public float transitX;
    public float transitY;
    public float mScale;

    public ImageInfoBean(RectF rectF, RectF widgetRectF, float degrees, String scaleType,
                         float cropX, float cropY, float transitX, float transitY, float scale) {
        // The rects are copied with set, so later changes to the caller's rects do not reach this
        // bean.
        mImgRect.set(rectF);
        mWidgetRect.set(widgetRectF);
        mScaleType = scaleType;
        mDegrees = degrees;
        mCropX = cropX;
        mCropY = cropY;
        this.transitX = transitX;
        this.transitY = transitY;
        this.mScale = scale;
    }

    public ImageView.ScaleType getScaleType() {
        // mScaleType must be an exact ScaleType constant name. Any other name throws
        // IllegalArgumentException, and null throws NullPointerException.
        return ImageView.ScaleType.valueOf(mScaleType);
    }

}
