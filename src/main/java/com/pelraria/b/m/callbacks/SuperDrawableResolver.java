package com.pelraria.b.m.callbacks;

import android.content.Context;

public class SuperDrawableResolver {
    /**
     * Looks up drawable "super_r_" plus str1. Returns 0 when it is absent or the lookup throws.
     */
    public static int getDrawableId(Context context, String str1) {
        int i = 0;
        try {
            i = context.getResources().getIdentifier("super_r_" + str1, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
}
