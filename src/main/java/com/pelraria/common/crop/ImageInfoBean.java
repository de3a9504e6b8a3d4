/*
 * Serializable snapshot of an image's on-screen state: the image and widget rects, rotation, scale
 * type name, crop point, translation and scale. RectF is not Serializable, so both rects are
 * transient. writeObject and readObject carry each rect as four floats (left, top, right, bottom),
 * image rect first.
 */
package com.pelraria.common.crop;

import android.graphics.RectF;
import android.widget.ImageView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageInfoBean implements Serializable {

    /**
     * Replaced in readObject; these initial instances serve only the constructor's set calls.
     */
    public transient RectF mImgRect = new RectF();
    public transient RectF mWidgetRect = new RectF();
    public float mDegrees;
    public String mScaleType;
    public float mCropX;
    public float mCropY;
    public float transitX;
    public float transitY;
    public float mScale;

    public ImageInfoBean(RectF rectF, RectF widgetRectF, float degrees, String scaleType,
                         float cropX, float cropY, float transitX, float transitY, float scale) {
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

    /**
     * Throws IllegalArgumentException if mScaleType is not an exact ScaleType constant name, and
     * NullPointerException if it is null.
     */
    public ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.valueOf(mScaleType);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeFloat(mImgRect.left);
        out.writeFloat(mImgRect.top);
        out.writeFloat(mImgRect.right);
        out.writeFloat(mImgRect.bottom);
        out.writeFloat(mWidgetRect.left);
        out.writeFloat(mWidgetRect.top);
        out.writeFloat(mWidgetRect.right);
        out.writeFloat(mWidgetRect.bottom);
    }

    /**
     * Must read the floats in exactly the order writeObject wrote them.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        mImgRect = new RectF(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
        mWidgetRect = new RectF(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
    }

}
