package com.pelraria.app;

import com.xyz.qingtian.R;

/**
 * Attribute ids the code reads under this name; the values are those of R.
 */
public final class AttrIds {
    public static final int corner_radius = R.attr.corner_radius;
}
