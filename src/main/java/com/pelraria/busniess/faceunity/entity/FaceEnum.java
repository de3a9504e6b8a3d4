/*
 * Catalogue of adjustable beauty parameters, each with its key, icon drawable, label string,
 * minimum, maximum and default strength. getFaces turns every constant into a new FaceParam in
 * declaration order. FaceBeautyFrameLayout uses that list both as its starting values and as the
 * defaults it restores on reset, because the fresh copies never carry edits made to earlier ones.
 */
package com.pelraria.busniess.faceunity.entity;

import com.xyz.qingtian.R;

import java.util.ArrayList;

public enum FaceEnum {
    /**
     * The slider maps 0..100 onto 0..max, so for BLUR_LEVEL position 100 gives 1.6, and the
     * default 0.6 sits at position 37 (0.6 / 1.6 * 100 = 37.5, truncated).
     */
    BLUR_LEVEL("blur_level", R.drawable.icon_beauty_blur_level, R.string.blur_level, 0f, 1.6f, 0.6f),
    COLOR_LEVEL("color_level", R.drawable.icon_beauty_color_level, R.string.color_level, 0f, 1.6f, 0.6f),
    CHEEK_THINNING("cheek_thinning", R.drawable.icon_beauty_cheek_thinning, R.string.cheek_thinning, 0f, 1f, 0.4f),
    CHEEK_NARROW("cheek_narrow", R.drawable.icon_beauty_cheek_narrow, R.string.cheek_narrow, 0f, 0.5f, 0f),
    INTENSITY_CHEEKBONES("intensity_cheekbones", R.drawable.icon_beauty_intensity_cheekbones, R.string.intensity_cheekbones, 0f, 1f, 0f),
    INTENSITY_LOWER_JAW("intensity_lower_jaw", R.drawable.icon_beauty_intensity_lower_jaw, R.string.intensity_lower_jaw, 0f, 0.5f, 0.1f),
    EYE_ENLARGING("eye_enlarging", R.drawable.icon_beauty_eye_enlarging, R.string.eye_enlarging, 0f, 1f, 0.4f),
    INTENSITY_CHIN("intensity_chin", R.drawable.icon_beauty_intensity_chin, R.string.intensity_chin, 0f, 1f, 0.3f),
    INTENSITY_NOSE("intensity_nose", R.drawable.icon_beauty_intensity_nose, R.string.intensity_nose, 0f, 1f, 0.5f),
    REMOVE_NASOLABIAL_FOLDS_STRENGTH("remove_nasolabial_folds_strength", R.drawable.icon_beauty_remove_nasolabial, R.string.remove_nasolabial_folds_strength, 0f, 1f, 0f),
    TOOTH_WHITEN("tooth_whiten", R.drawable.icon_beauty_tooth_whiten, R.string.tooth_whiten, 0f, 1f, 0f);

    private String faceName;
    private int resId;
    private int description;
    private float min;
    private float max;
    /**
     * Default strength, in the same units as max, copied into each FaceParam as its starting
     * value.
     */
    private float faceSize;

    FaceEnum(String faceName, int resId, int description, float min, float max, float faceSize) {
        this.faceName = faceName;
        this.resId = resId;
        this.description = description;
        this.min = min;
        this.max = max;
        this.faceSize = faceSize;
    }

    /**
     * Capacity is preset to the constant count, and the list keeps declaration order, which is the
     * order FaceBeautyFrameLayout stores and applyAllFaces walks.
     */
    public static ArrayList<FaceParam> getFaces() {
        FaceEnum[] filters = FaceEnum.values();
        ArrayList<FaceParam> faces = new ArrayList<>(filters.length);
        for (FaceEnum filter : filters) {
            faces.add(filter.filter());
        }
        return faces;
    }

    public int description() {
        return this.description;
    }

    public FaceParam filter() {
        return new FaceParam(faceName, resId, description, min, max, faceSize);
    }

    public String filterName() {
        return faceName;
    }

    public int resId() {
        return resId;
    }

}
