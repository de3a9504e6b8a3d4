package com.pelraria.b.m.callbacks;

import android.content.Context;

public class SuperDrawableResolver {
    /**
     * Looks up drawable "super_r_" plus suffix. Returns 0 when it is absent or the lookup throws.
     */
    public static int getDrawableId(Context context, String suffix) {
        int resId = 0;
        try {
            resId = context.getResources().getIdentifier("super_r_" + suffix, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }
}
