package com.pelraria.common.keyboard.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.prefs.SharedPrefsHelper;

/**
 * Soft keyboard helpers. The last measured keyboard height is kept in the preferences so panels
 * that replace the keyboard (faces, more) open at the same height.
 */
public class KeyboardUtils {
    private static final String KEY_KEYBOARD_HEIGHT = "key_keyboard_height";

    /**
     * The saved height in px, or 260dp before any keyboard was measured.
     */
    public static int getKeyboardHeight() {
        return SharedPrefsHelper.getInt2(KEY_KEYBOARD_HEIGHT, DensityUtils.dpIntToPx(260));
    }

    public static void saveKeyboardHeight(int height) {
        if (height > 0) {
            SharedPrefsHelper.applyInt(KEY_KEYBOARD_HEIGHT, height);
        }
    }

    public static void showKeyboard(View view) {
        ScreenUtils.showSoftInput(view);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the given screen; other contexts have no window to hide it from.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            ScreenUtils.hideSoftInput((Activity) context);
        }
    }
}
