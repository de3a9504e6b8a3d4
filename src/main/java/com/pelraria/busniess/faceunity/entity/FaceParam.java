/*
 * Mutable copy of one beauty parameter, where faceSize is the only field that changes after
 * construction, updated when a value is saved or loaded from preferences. Equality and hashing use
 * only faceName, so an item coming back from the adapter matches its counterpart in the layout's
 * list.
 */
package com.pelraria.busniess.faceunity.entity;

import android.text.TextUtils;

public class FaceParam {

    private String faceName;
    private int resId;
    private int description;
    private float min;
    private float max;
    private float faceSize;

    public FaceParam(String faceName, int resId, int description, float min, float max, float faceSize) {
        this.faceName = faceName;
        this.resId = resId;
        this.description = description;
        this.min = min;
        this.max = max;
        this.faceSize = faceSize;
    }


    public int getDescription() {
        return this.description;
    }

    public void setFaceSize(float faceSize) {
        this.faceSize = faceSize;
    }

    public float getFaceSize() {
        return faceSize;
    }

    public String getFaceName() {
        return faceName;
    }

    public float getMax() {
        return max;
    }

    public int getResId() {
        return resId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FaceParam.class != obj.getClass()) {
            return false;
        }

        FaceParam config = (FaceParam) obj;
        // Two objects with an empty or null name are never equal, even to each other, unless they
        // are the same instance.
        return !TextUtils.isEmpty(faceName) && faceName.equals(config.getFaceName());

    }

    @Override
    public int hashCode() {
        return !TextUtils.isEmpty(faceName) ? faceName.hashCode() : 0;
    }
}
