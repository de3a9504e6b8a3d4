/*
 * Reads display size and the framework status bar height, and uses that height to push views below
 * a translucent bar. fitStatusBar is the core entry: layouts get extra top padding, and any other
 * view is resized as a placeholder through setStatusBarPlaceholder. Most other public names
 * forward to one of these two or to the keyboard helpers. The keyboard helpers go through
 * InputMethodManager, and a window counts as having its keyboard open when the visible frame is
 * shortened by more than a fifth.
 */
package com.pelraria.common.drawable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen size, the status bar (its height, and views laid out below it) and the soft keyboard.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // Raw pixels from the context's current display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, int dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen by name. An id of 0 means it was not found, and the height
        // becomes 0, so callers add no offset.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Keeps a view clear of the status bar under a translucent one: a plain placeholder view takes
     * the bar's height, a layout gets it as extra top padding.
     */
    public static void fitStatusBar(Context context, View view) {
        if (view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        if (view instanceof ViewGroup) {
            // Adds to the existing top padding rather than replacing it, so each call pushes the
            // content down again; call it once per view.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Only a fixed height grows. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and
            // stay as they are, and a wrapping view grows with its padding anyway. Example: a
            // 144px bar with a 72px status bar becomes 216px, and its content keeps its 144px
            // below the padding.
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                view.setLayoutParams(params);
            }
        } else {
            // A plain view has no children to push down, so it becomes a spacer the height of the
            // bar.
            setStatusBarPlaceholder(context, view);
        }
    }

    /** Sizes a placeholder view to the status bar's height. */
    public static void setStatusBarPlaceholder(Context context, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view without layout params yet gets new ones that match the parent's width.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
        } else {
            params.height = getStatusBarHeight(context);
        }
        view.setLayoutParams(params);
    }

    /**
     * Both of these forward to setStatusBarPlaceholder.
     */
    public static void fitStatusBarHeight(Context context, View view) {
        setStatusBarPlaceholder(context, view);
    }

    public static void fitStatusBarView(Context context, View view) {
        setStatusBarPlaceholder(context, view);
    }

    /**
     * Every alias from here to setStatusBarPadding forwards to fitStatusBar.
     */
    public static void adaptStatusBar(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void adaptTitleBar(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void addStatusBarPadding(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void adjustForStatusBar(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void adjustStatusBar(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void adjustTitleBar(Context context, View view) {
        fitStatusBar(context, view);
    }

    public static void setStatusBarPadding(Context context, View view) {
        fitStatusBar(context, view);
    }

    /** Dark status bar icons over a light background. */
    public static void setStatusBarLight(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The flag is ORed in, so system UI flags already set stay on.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void closeActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            // Skipped when the activity is already finishing, so finish is not requested twice.
            activity.finish();
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // Without a focused view the decor view is used; it shares the window token, which is
            // what hideSoftInputFromWindow needs.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard of a dialog's window. */
    public static void hideSoftInput(Context context, Window window) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && window != null) {
            imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, Window window) {
        hideSoftInput(context, window);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because the input method only shows for the focused view;
        // SHOW_IMPLICIT makes this a soft request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View view) {
        showSoftInput(view);
    }

    /** The keyboard covers more than a fifth of the window. */
    public static boolean isKeyboardShown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        // Example: with a root 2000px tall and a visible bottom at 1200, 800 > 400 gives true; a
        // bottom at 1900 leaves 100 and gives false. The height > 0 check returns false before
        // layout, when the height is still 0.
        return height > 0 && height - visible.bottom > height / 5;
    }
}
